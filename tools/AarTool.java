/*
 * Prepares the Android resources and library classes so Robolectric tests can run on a plain JVM.
 * The AAR loop unpacks each library, merges its jars into target/classes and adds its res
 * directory and package name to one shared aapt command. Only after the loop are the package list,
 * -J and -F appended, so the command holds every library before aapt runs once. The properties
 * file is written last, after aapt has succeeded, and points to the manifest and the resources.apk
 * that aapt produced.
 */
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build helper, run by Maven with "java tools/AarTool.java BASEDIR AAR_CLASSPATH".
 * Unpacks each AAR under target/aar, puts its classes.jar and libs/*.jar into target/classes,
 * runs Debian's aapt over the app's and the AARs' resources (R sources and resources.apk) and
 * writes the config by which Robolectric finds the manifest and the resources.
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.apk");
        // -f overwrites earlier output, -m puts R sources in package directories, and -I links
        // against the platform's framework resources. With several -S directories the leftmost
        // match wins, so the app's own res, added first, overrides the AARs; --auto-add-overlay
        // lets the later directories add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        // A missing second argument means no AARs; empty pieces, such as one left by a trailing
        // separator, are skipped.
        for (String aar : args.length > 1 ? args[1].split(File.pathSeparator) : new String[0]) {
            if (aar.isEmpty()) continue;
            Path dir = target.resolve("aar").resolve(Path.of(aar).getFileName().toString());
            unzip(Path.of(aar), dir);
            Path jar = dir.resolve("classes.jar");
            // Jar contents are extracted straight into target/classes, so a later jar replaces a
            // file of the same path from an earlier one.
            if (Files.exists(jar)) unzip(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (var jars = Files.list(libs)) {
                    for (Path lib : (Iterable<Path>) jars::iterator) unzip(lib, classes);
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
            // Takes the first package="..." in the library manifest; a manifest without one adds
            // no package.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // --extra-packages makes aapt also write an R class in each library's package, holding the
        // same merged ids, for library code that refers to its own R.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build console; a non-zero exit stops the build
        // before any config is written.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
        // Robolectric looks for this file at com/android/tools on the test classpath; the custom
        // package names the R class used for the app's resources.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.example.liteforfacebook\n");
    }

    /**
     * Directory entries are skipped because each file's parent directories are created as it is
     * written; existing files are replaced.
     */
    static void unzip(Path zip, Path to) throws Exception {
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (Enumeration<? extends ZipEntry> e = file.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                Path out = to.resolve(entry.getName());
                if (entry.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                try (InputStream in = file.getInputStream(entry)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
