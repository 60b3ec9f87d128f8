package com.evmetro.stub;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Routes each request by method + host + path to a handler; one request at a time.
 * Method: "GET", "POST", ... or "*". Host: exact ("api.app.example"), a suffix (".example": any host
 * ending so) or "*". Path: exact ("/siteapp/ping"), with one-segment variables ("/gov/{id}/detail",
 * read with {@link Request#var}), or ending in "/*" for any rest. The first matching route whose
 * handler answers (returns non-null) replies; a handler returning null passes the request on.
 */
public final class Router extends Dispatcher {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String host;
        final String[] path;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host.toLowerCase();
            this.path = path.split("/", -1);
            this.handler = handler;
        }

        Map<String, String> match(Request request) {
            if (!method.equals("*") && !method.equalsIgnoreCase(request.method())) {
                return null;
            }
            String h = request.host();
            if (!(host.equals("*") || host.equals(h) || host.startsWith(".") && h.endsWith(host))) {
                return null;
            }
            String[] segments = request.path().split("/", -1);
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (path[i].equals("*") && i == path.length - 1) {
                    return segments.length >= i ? vars : null;
                }
                if (i >= segments.length) {
                    return null;
                }
                if (path[i].startsWith("{") && path[i].endsWith("}")) {
                    vars.put(path[i].substring(1, path[i].length() - 1), segments[i]);
                } else if (!path[i].equals(segments[i])) {
                    return null;
                }
            }
            return segments.length == path.length ? vars : null;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Sessions sessions = new Sessions();

    public void get(String host, String path, Handler handler) {
        route("GET", host, path, handler);
    }

    public void post(String host, String path, Handler handler) {
        route("POST", host, path, handler);
    }

    public void route(String method, String host, String path, Handler handler) {
        routes.add(new Route(method, host, path, handler));
    }

    /**
     * The app's generic calls on http://api.app.example/siteapp/gdmm/{kind} (kind: invoke, list, save,
     * delete, ...) told apart by their service_name and method_name parameters (null: any method).
     */
    public void gdmm(String kind, String serviceName, String methodName, Handler handler) {
        route("*", "api.app.example", "/siteapp/gdmm/" + kind, request ->
                serviceName.equals(request.param("service_name"))
                        && (methodName == null || methodName.equals(request.param("method_name")))
                        ? handler.handle(request) : null);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest recorded) {
        if ("CONNECT".equals(recorded.getMethod())) {
            return new MockResponse().clearHeaders();
        }
        Request request = new Request(recorded, sessions);
        for (Route route : routes) {
            Map<String, String> vars = route.match(request);
            if (vars != null) {
                request.vars = vars;
                Reply reply;
                try {
                    reply = route.handler.handle(request);
                    if (reply == null) {
                        continue;
                    }
                } catch (Exception | AssertionError e) {
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    log("500 " + request + "\n" + trace);
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
                log(reply.status() + " " + request);
                return reply.toMockResponse();
            }
        }
        log("404 NO ROUTE " + request + "\n    content-type: " + request.header("Content-Type")
                + "\n    body: " + abbreviate(request.body()));
        return new MockResponse().setResponseCode(404).setBody("no route: " + request);
    }

    /** Every connection on the TLS server starts with a CONNECT tunnel (harmless on the plain one). */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    private static String abbreviate(String s) {
        return s.length() > 2000 ? s.substring(0, 2000) + "..." : s;
    }

    private static void log(String line) {
        System.err.println(line);
        System.err.flush();
    }
}
