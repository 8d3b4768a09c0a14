package com.lorriria.video.copywriting.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * The host's part of a phone's storage, for every test and the start command (a Robolectric plug-in, named in
 * META-INF/services): the public folders (Movies, Documents, ...) lie under the external storage root, as on a phone,
 * so that the app's FileProvider rule (external-path ".") covers what it saves there. The root is one folder for the
 * whole run, since FileProvider keeps the root it reads first, and it is emptied before each app starts.
 */
public class PhoneStorage implements TestEnvironmentLifecyclePlugin {
    private static final Path ROOT = Paths.get("target", "phone", "storage").toAbsolutePath();

    @Override
    public void onSetupApplicationState() {
        try {
            if (Files.exists(ROOT)) {
                try (Stream<Path> files = Files.walk(ROOT)) {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
            Files.createDirectories(ROOT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.setExternalStorageDirectory(ROOT);
        ShadowEnvironment.setExternalStoragePublicDirectory(ROOT);
    }
}
