package com.solritra.broker.start;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.robolectric.RuntimeEnvironment;

/**
 * The run's setting for the app's "api_url" preference. Called in a @LazyApplication(ON) test before anything
 * touches the application: it writes the preference file that the app reads ("preferences.api") into the app's
 * data folder, as it stands on a device where the preference was saved; Robolectric then creates MainApplication.
 */
public final class ApiUrlPreference {
    private ApiUrlPreference() {
    }

    public static void write(String url) {
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists("com.solritra.tournaments-dataDir").resolve("shared_prefs");
        String xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <string name=\"api_url\">" + url.replace("&", "&amp;").replace("<", "&lt;") + "</string>\n</map>\n";
        try {
            Files.createDirectories(prefs);
            Files.write(prefs.resolve("preferences.api.xml"), xml.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the api_url preference", e);
        }
    }
}
