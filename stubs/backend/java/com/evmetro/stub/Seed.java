package com.evmetro.stub;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** Seed data: stubs/backend/seed/NAME.json. */
public final class Seed {

    private Seed() {
    }

    /** stubs/backend (system property stub.home, else relative to the working directory). */
    static File home() {
        return new File(System.getProperty("stub.home", "stubs/backend"));
    }

    public static JsonElement load(String name) {
        try (Reader in = reader(name)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    /** e.g. {@code List<News> news = Seed.load("news", new TypeToken<List<News>>() {}.getType());} */
    public static <T> T load(String name, Type type) {
        try (Reader in = reader(name)) {
            return Reply.GSON.fromJson(in, type);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    private static Reader reader(String name) throws IOException {
        return Files.newBufferedReader(new File(home(), "seed/" + name + ".json").toPath(), StandardCharsets.UTF_8);
    }
}
