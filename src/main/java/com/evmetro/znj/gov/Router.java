/*
 * Turns the app's clickable entries (service tiles, ads, news, activities, hot services) into
 * navigation. Service tiles and ads go through one main route. It checks the permission list (code
 * 2 needs login, code 4 needs login and real-name verification) and logs counted clicks. Then it
 * either dispatches a page code by URI scheme or opens the url as an HTML5 page with user
 * placeholders filled in. Page codes with the in-app scheme map fixed paths to screens, and
 * department paths to a configurable list. The other scheme is handed to the system.
 * Network-backed steps run as Rx subscriptions, and some of them keep their Disposable in an
 * AtomicReference so the callback can dispose itself.
 */
package com.evmetro.znj.gov;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.gov.bus.BusRouteActivity;
import com.evmetro.znj.gov.citizenCard.CitizenCardHomeActivity;
import com.evmetro.znj.gov.citizenCard.OneCardHomeActivity;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.gov.civilianpeople.ServiceDetailActivity;
import com.evmetro.znj.gov.civilianpeople.StoreDetailActivity;
import com.evmetro.znj.gov.civilianpeople.model.CivilianAdvertise;
import com.evmetro.znj.gov.civilianpeople.model.HotServicesBean;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.credit.CreditJiangyinActivity;
import com.evmetro.znj.gov.credit.CreditPersonInfoActivity;
import com.evmetro.znj.gov.credit.CreditXinyiActivity;
import com.evmetro.znj.gov.declare.DeclareActivity;
import com.evmetro.znj.gov.department.DepartmentDetailActivity;
import com.evmetro.znj.gov.department.SubDepartmentsActivity;
import com.evmetro.znj.gov.department.model.ActivityItem;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.gov.home.BikeLoginActivity;
import com.evmetro.znj.gov.home.SubGovActivity;
import com.evmetro.znj.gov.home.SubPublicActivity;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovNews;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.lock.LockUtil;
import com.evmetro.znj.gov.lock.model.CurrentBindHouseModel;
import com.evmetro.znj.gov.lock.request.ZhuHaiService;
import com.evmetro.znj.gov.providentFund.ProvidentFundHomeActivity;
import com.evmetro.znj.gov.providentFund.ProvidentFundResultActivity;
import com.evmetro.znj.gov.publicBenefit.PublicBenefitActivity;
import com.evmetro.znj.gov.socialSecurity.SocialSecurityActivity;
import com.evmetro.znj.gov.trafficReport.TrafficReportActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.BaseTabActivity;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class Router {
    /**
     * Scheme of page codes that are dispatched by path to screens inside the app.
     */
    private static final String GOV_SCHEME = "myzhuhai";
    /**
     * Page codes with this scheme are decoded and opened with ACTION_VIEW.
     */
    private static final String GDMM_SCHEME = "gdmm-myzhuhai";

    /**
     * Passes the bean itself so that click counting and the title reach the main route.
     */
    public static void route(Context context, GovServiceBean govServiceBean) {
        route(context, govServiceBean.url, govServiceBean.pageCode, govServiceBean.permission, govServiceBean);
    }

    public static void route(Context context, String url, String pageCode, List<Integer> permission) {
        // With no bean, no click is logged and a page-code route gets a null title.
        route(context, url, pageCode, permission, null);
    }

    public static void route(Context context, String url, String pageCode, List<Integer> permission, GovServiceBean govServiceBean) {
        // A null list skips every check. For [2, 4] while logged in but not verified, the first
        // test fails because the user is logged in, so the else branch sends them to
        // KindsOfAuthActivity. For [4] while logged out, they go to login.
        if (permission != null) {
            if (permission.contains(2) && !LoginManager.checkLoginState()) {
                Toast.makeText(context, "该功能需要登录", Toast.LENGTH_SHORT).show();
                NavigationUtil.toLogin(null);
                return;
            } else if (permission.contains(4)) {
                if (!LoginManager.checkLoginState()) {
                    Toast.makeText(context, "该功能需要登录", Toast.LENGTH_SHORT).show();
                    NavigationUtil.toLogin(null);
                    return;
                } else if (!SharedPreferenceManager.instance().getRealNameAuthorityState()) {
                    Toast.makeText(context, "该功能需要实名认证", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, KindsOfAuthActivity.class));
                    return;
                }
            }
        }

        // The click is logged only after the gates pass. The request runs in the background and
        // its result is ignored.
        if (govServiceBean != null && govServiceBean.isCount) {
            logClickEvent(govServiceBean.moduleId, govServiceBean.title);
        }

        // A non-empty page code takes priority, and the url is then not opened as a web page.
        if (!TextUtils.isEmpty(pageCode)) {
            route(context, pageCode, url, govServiceBean != null ? govServiceBean.title : null);
        } else {
            // Html.fromHtml decodes entities such as &amp; in the url. If the result is empty,
            // nothing opens. Here context must be an Activity, or the cast throws
            // ClassCastException.
            String data = Html.fromHtml(url).toString();
            if (!TextUtils.isEmpty(data)) {
                data = replaceParameters(data);
                NavigationUtil.toHtml5((Activity) context, data, null);
            }
        }
    }

    /**
     * Replaces every occurrence of each placeholder with a URL-encoded user value, or with an
     * empty string when the value is missing. For example, nickname "a b" turns "?u={userName}"
     * into "?u=a%20b".
     */
    private static String replaceParameters(String url) {
        SharedPreferenceManager sp = SharedPreferenceManager.instance();
        String mobile = getStringOrDefaultValue("", () -> sp.getPhone());
        String userName = getStringOrDefaultValue("", () -> sp.getNickName());
        // The auth bean may be null. The NullPointerException this causes inside the lambdas below
        // is caught, so realName and idCode become "".
        AuthenticationBean bean = sp.getAuthInfo();
        String realName = getStringOrDefaultValue("", () -> bean.getName());
        String idCode = getStringOrDefaultValue("", () -> bean.getIdentityId());
        // String.valueOf never returns null here, so verifyId is always the encoded text of the
        // uid.
        String verifyId = getStringOrDefaultValue("", () -> String.valueOf(sp.getUid()));

        return url.replace("{userName}", userName)
                .replace("{realName}", realName)
                .replace("{idCode}", idCode)
                .replace("{verifyId}", verifyId)
                .replace("{mobile}", mobile);
    }

    /**
     * Supplies a value whose exceptions getStringOrDefaultValue absorbs.
     */
    private interface StringProvider {
        String provide();
    }

    /**
     * A null value or a thrown exception yields defaultValue unencoded. Otherwise the value is
     * passed through Uri.encode, and the raw value comes back only if encoding itself throws.
     */
    private static String getStringOrDefaultValue(String defaultValue, StringProvider provider) {
        String value;
        try {
            value = provider.provide();
            if (value == null) {
                return defaultValue;
            }
        } catch (Exception e) {
            return defaultValue;
        }
        try {
            return Uri.encode(value);
        } catch (Exception e) {
            return value;
        }
    }

    public static void route(Context context, GovAds govAds) {
        // Ads carry no service bean, so their clicks are never logged.
        route(context, govAds.url, govAds.pageCode, govAds.permission);
    }

    public static void route(Context context, CivilianAdvertise advertise) {
        // Link type 1 opens a shareable web page and type 2 opens a store. Any other type does
        // nothing.
        if (advertise.linkType == 1) {
            NavigationUtil.toHtml5WithShare((Activity) context, advertise.linkUrl, "便民服务", "便民服务", advertise.imageUrl);
        } else if (advertise.linkType == 2) {
            if (advertise.linkUrl.contains("store:")) {
                // Drops the first six characters, the length of "store:", so "store:123" yields
                // store id "123".
                String storeId = advertise.linkUrl.substring(6);
                StoreDetailActivity.start(context, storeId);
            }
        }
    }

    public static void route(Context context, GovNews govNews) {
        // A page code wins. Otherwise a non-empty url opens with sharing, after the news
        // description has been fetched. The first image, if any, becomes the share image, and with
        // no images it is null.
        if (!TextUtils.isEmpty(govNews.pageCode)) {
            route(context, govNews.pageCode, govNews.url, govNews.title);
        } else if (!TextUtils.isEmpty(govNews.url)) {
            newsDescFetcher(govNews.title, govNews.infoId, description -> {
                String url = null;
                if (govNews.imgs != null && govNews.imgs.size() > 0) {
                    url = govNews.imgs.get(0);
                }
                NavigationUtil.toHtml5WithShare((Activity) context,
                        govNews.url, govNews.title, description, url);
            });
        }
    }

    public static void route(Context context, HotServicesBean hotServices) {
        // An empty id does nothing.
        if (!TextUtils.isEmpty(hotServices.getId())) {
            ServiceDetailActivity.start(context, hotServices.getId());
        }
    }

    public static void route(Context context, ActivityItem activityItem, boolean share) {
        if (!TextUtils.isEmpty(activityItem.url)) {
            // The shared page opens only when the description request finishes, with the title
            // standing in on failure. The unshared page opens at once.
            if (share) {
                newsDescFetcher(activityItem.title, activityItem.infoId, description ->
                        NavigationUtil.toHtml5WithShare((Activity) context,
                                activityItem.url, activityItem.title, description, activityItem.img1));
            } else {
                NavigationUtil.toHtml5((Activity) context,
                        activityItem.url, null);
            }
        }
    }

    /**
     * Dispatches on the URI scheme first, then on the path. A page code whose scheme matches
     * neither constant does nothing.
     */
    private static void route(Context context, String pageCode, String url, String title) {
        Uri uri = Uri.parse(pageCode);
        String scheme = uri.getScheme();
        switch (scheme) {
            case GOV_SCHEME:
                String path = uri.getPath();
                switch (path) {
                    // 便民服务所有列表
                    case "/gov/conveniences":
                        CivilianPeopleActivity.start(context);
                        break;
                    // 惠民利民列表
                    case "/gov/publicBenefits":
                        PublicBenefitActivity.start(context);
                        break;
                    // 政府
                    case "/gov/administration":
                        SubGovActivity.start(context);
                        break;
                    // 公众
                    case "/gov/public":
                        SubPublicActivity.start(context);
                        break;
                    // 新闻
                    case "/gov/news":
                        // Only the tab activity can switch to the news tab. From any other context
                        // this path does nothing.
                        if (context instanceof BaseTabActivity) {
                            ((BaseTabActivity) context).openNewsTab();
                        }
                        break;
                    // 政府部门
                    case "/gov/departments":
                        SubDepartmentsActivity.start(context);
                        break;
                    // 公益志愿者报名活动列表
                    case "/gov/activities":
                        CommonListActivity.start(context, "公益报名", CommonListContract.Type.PB_ACTIVITY, null);
                        break;
                    // 市民卡首页
                    case "/gov/citizenCard":
                        CitizenCardHomeActivity.start(context);
                        break;
                    // 公积金查询
                    case "/gov/providentFund":
                        // Both provident fund screens are gated by needRealNameAuth, which
                        // redirects to login or real-name verification when needed.
                        needRealNameAuth(context, () -> ProvidentFundResultActivity.start(context));
                        break;
                    // 公积金账户概况（缴存明细、贷款查询）
                    case "/gov/providentFundQuery":
                        needRealNameAuth(context, () -> ProvidentFundHomeActivity.start(context));
                        break;
                    // 美食
                    case "/gov/jiangyinFoods":
                        // Fetches the list in the background and opens the detail page for the
                        // first entry. An empty or null list does nothing, and an error is only
                        // printed.
                        RetrofitManager.getInstance().getGovService()
                                .chixianghela()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(departments -> {
                                    if (departments != null && departments.size() > 0) {
                                        DepartmentDetailActivity.start(context, departments.get(0));
                                    }
                                }, Throwable::printStackTrace);
                        break;
                    // 公共自行车
                    case "/gov/publicBicycle":
                        context.startActivity(new Intent(context, BikeLoginActivity.class));
                        break;
                    // 一卡通
                    case "/gov/hospitalApprove":
                        OneCardHomeActivity.start(context);
                        break;
                    // 线上申办
                    case "/gov/onlineApply":
                        DeclareActivity.start(context);
                        break;
                    //自助缴电费
                    case "/gov/payElectricFee":
                        Intent intent = new Intent(context, WaterRechargeActivity.class);
                        intent.putExtra("key_recharge_type", 2);
                        context.startActivity(intent);
                        break;
                    //缴生活费
                    case "/gov/payLifeFee":
                        // Life payment needs an Activity. From any other context this path does
                        // nothing.
                        if (context instanceof Activity) {
                            NavigationUtil.toLifePay((Activity) context);
                        }
                        break;
                    // 社保卡
                    case "/gov/socialSecurityCard":
                        SocialSecurityActivity.start(context);
                        break;
                    case "/gov/creditJiangyin":
                        CreditJiangyinActivity.start(context);
                        break;
                    case "/gov/creditManifest":
                        CreditXinyiActivity.start(context);
                        break;
                    case "/gov/creditPersonInfo":
                        CreditPersonInfoActivity.start(context);
                        break;
                    // 交通情报
                    case "/gov/trafficStatus":
                        TrafficReportActivity.start(context);
                        break;
                    // 意见反馈
                    case "/gov/feedback":
                        NavigationUtil.toFeedback(context);
                        break;
                    // 公交
                    case "/gov/bus":
                        BusRouteActivity.start(context, title);
                        break;
                    case "/gov/unlockDoor":
                        // Asks for four runtime permissions first. The door request runs from
                        // onGranted, and onDenied shows a toast that lists the denied permissions.
                        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.VIBRATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                requestOpenDoor(context);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                            }
                        });
                        break;
                    default:
                        break;
                }
                // Runs after the switch and whatever it matched. "/gov/departments" also starts
                // with this prefix, but it has only two segments, so it returns here after its own
                // case.
                if (path.startsWith("/gov/department")) {
                    List<String> paths = uri.getPathSegments();
                    // Requires exactly three segments. For
                    // "/gov/department/news?name=A&code=B&listType=1", pagePath is "news" and
                    // listType is 1. This return leaves the whole method.
                    if (paths.size() != 3) return;

                    String pagePath = paths.get(2);
                    String name = uri.getQueryParameter("name");
                    String code = uri.getQueryParameter("code");
                    String template = uri.getQueryParameter("template");
                    int listType;
                    try {
                        listType = Integer.parseInt(uri.getQueryParameter("listType"));
                    } catch (NumberFormatException e) {
                        // Missing or not a number: the list shows news, as for any other unknown type
                        listType = 0;
                    }

                    GovNode govNode = new GovNode();
                    govNode.name = name;
                    govNode.code = code;
                    govNode.template = template;
                    govNode.listType = listType;

                    CommonListActivity.start(context, govNode, pagePath);
                }
                break;
            case GDMM_SCHEME:
                try {
                    // Decodes HTML entities and lets the system pick a handler. A failure, such as
                    // no app able to open the link, is caught and printed.
                    String gdmmUrl = Html.fromHtml(pageCode).toString();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gdmmUrl)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private static void requestOpenDoor(Context context) {
        // Holds the subscription so the observer can dispose it once it has handled a value or an
        // error. It is filled when subscribeWith returns.
        final AtomicReference<Disposable> ref = new AtomicReference<>();
        ZhuHaiService mZhuHaiService = RetrofitManager.getInstance().getLockService();
        // On subscription, builds the verification parameters plus the member number. It then
        // requests the current bound house, passes through the lock utility's implicit-login and
        // JSON transforms, and applies the shared schedulers.
        ref.set(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            Map<String, Object> verificationParams = LockUtil.getVerificationParams();
            verificationParams.put("memPkno", LockUtil.getMemPkno());
            e.onNext(verificationParams);
            e.onComplete();
        })
                .flatMap(params -> mZhuHaiService.getBindAreaCurrent(params))
                .compose(LockUtil.implicitLogin())
                .map(LockUtil.transformerJson3())
                .compose(RxUtil.<CurrentBindHouseModel>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<CurrentBindHouseModel>() {
                    @Override
                    public void onNext(CurrentBindHouseModel model) {
                        super.onNext(model);
                        // A binding with a community id and audit flag "Y" opens the door screen.
                        // With a binding that is not "Y", a toast reports that the community is
                        // not audited. With no binding, or an empty community id, a dialog offers
                        // to bind a house.
                        CurrentBindHouseModel.House house = model.getCurrentBinding();
                        if (house != null && !TextUtils.isEmpty(house.getCommunityPkno())) {
                            if ("Y".equals(house.getIsauditFlag())) {
                                NavigationUtil.toOpenDoor(context);
                            } else {
                                ToastUtil.showShortToast("您当前绑定的小区暂未审核");
                            }
                        } else {
                            DialogUtil.showNoBindingGuardInfoDialog(context, () -> NavigationUtil.toBindHouseInfo(context));
                        }
                        // Disposes after the first value so the subscription does not outlive its
                        // single result.
                        ref.get().dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ref.get().dispose();
                    }
                }));
    }

    /**
     * Fire-and-forget click counting on the io scheduler. The response is discarded and errors are
     * only printed.
     */
    private static void logClickEvent(String moduleId, String title) {
        RetrofitManager.getInstance().getGovService()
                .clickModule(moduleId, title)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    /**
     * 判断是否已登录，如未登录则跳转到登录页，已登录则执行
     */
    public static boolean needLogin(Context context, Action action) {
        // Returns true when the user was sent to login and the action did not run. Returns false
        // when the action ran, and any exception it throws is printed, not rethrown.
        if (!LoginManager.checkLoginState()) {
            Toast.makeText(context, "该功能需要登录", Toast.LENGTH_SHORT).show();
            NavigationUtil.toLogin(null);
            return true;
        }
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否已登录和实名认证，如未登录则跳转到登录页，已登录但未实名认证，则跳转到实名认证页面
     */
    public static boolean needRealNameAuth(Context context, Action action) {
        // Returns true when blocked. Unlike the permission-4 gate in route, this one sends
        // unverified users to RealNameAuthenticationActivity. It returns false after running the
        // action, and any exception from the action is printed.
        if (!LoginManager.checkLoginState()) {
            Toast.makeText(context, "该功能需要登录", Toast.LENGTH_SHORT).show();
            NavigationUtil.toLogin(null);
            return true;
        } else if (!SharedPreferenceManager.instance().getRealNameAuthorityState()) {
            Toast.makeText(context, "该功能需要实名认证", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, RealNameAuthenticationActivity.class));
            return true;
        }
        try {
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The callback always gets a string on the main thread: the detail's description, or the title
     * when the detail is null or the request fails.
     */
    private static void newsDescFetcher(String title, String infoId, Consumer<String> handleDesc) {
        AtomicReference<Disposable> reference = new AtomicReference<>();
        reference.set(RetrofitManager.getInstance().getGovService()
                .newsDetail(infoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(newsDetail -> {
                    if (newsDetail == null) {
                        handleDesc.accept(title);
                    } else {
                        handleDesc.accept(newsDetail.description);
                    }
                    // Disposes itself after the single result, and the error path below does the
                    // same.
                    reference.get().dispose();
                }, e -> {
                    handleDesc.accept(title);
                    reference.get().dispose();
                }));
    }
}
