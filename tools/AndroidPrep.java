/*
 * Each AAR under target/aars is unpacked once, and three things come out of it: its classes go
 * onto a class path, its package joins the R packages if it declares resources, and its patched
 * res folder becomes one more -S of a single aapt run. Once aapt succeeds, comments are stripped
 * from the R sources and the Robolectric config is written.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: puts the classes of every AAR on the class path
 * (compile-scope AARs into target/classes, test-scope ones into target/test-classes), links the
 * app's and the AARs' resources with Debian's aapt into R classes and one resource package, and
 * writes the config Robolectric reads.
 * Args: target-dir manifest res-dir assets-dir gen-dir app-packages(colon-separated)
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), gen = Paths.get(args[4]);
        // When two directories define the same resource, aapt takes the leftmost -S first, so the
        // app's res wins over every AAR's; --auto-add-overlay lets AARs add resources the app
        // lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[1], "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", args[2]));
        Set<String> packages = new TreeSet<>(List.of(args[5].split(":")));
        for (String scope : new String[] {"compile", "runtime", "test"}) {
            File[] aars = target.resolve("aars").resolve(scope).toFile().listFiles();
            if (aars == null) continue;
            // Sorted names fix the order of the -S directories, and which AAR's copy of a
            // duplicate class stays, since unzip overwrites.
            Arrays.sort(aars);
            Path out = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            for (File aar : aars) {
                Path dir = target.resolve("aar").resolve(aar.getName());
                unzip(new FileInputStream(aar), dir, n -> true);
                // META-INF/MANIFEST.MF is dropped but META-INF/x.kotlin_module is kept, as Kotlin
                // needs those files to find top-level functions.
                unzip(new FileInputStream(dir.resolve("classes.jar").toFile()), out, n -> !n.startsWith("META-INF") || n.endsWith(".kotlin_module"));
                Path rTxt = dir.resolve("R.txt");
                // An AAR's package, read from its manifest, is added to --extra-packages only when
                // its R.txt lists symbols.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
                if (!Files.isDirectory(dir.resolve("res"))) continue;
                cmd.addAll(List.of("-S", dir.resolve("res").toString()));
                // aapt v1 reads neither <id name=…/> nor a format on an android: attr in a styleable.
                try (var files = Files.walk(dir.resolve("res"))) {
                    // For example, <id name="a"/> becomes <item type="id" name="a"/>; the second
                    // rewrite matches only attributes that give format before name.
                    for (Path v : files.filter(f -> f.getParent().getFileName().toString().startsWith("values")).toList())
                        Files.writeString(v, Files.readString(v).replaceAll("<id name=", "<item type=\"id\" name=")
                                .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:"));
                }
            }
        }
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(List.of("-A", args[3], "-J", gen.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        Files.createDirectories(gen);
        // Any nonzero exit stops the build before the R sources or the config are touched.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // aapt's javadoc makes R.java huge; without it the compilers run much faster.
        try (var files = Files.walk(gen)) {
            for (Path r : files.filter(f -> f.toString().endsWith("R.java")).toList())
                Files.writeString(r, Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", ""));
        }
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + args[1] + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + args[5].split(":")[0] + "\n");
    }

    interface Filter { boolean take(String name); }

    /**
     * Of two archives holding the same path, the later one wins; the stream passed in is closed
     * along with the ZipInputStream.
     */
    static void unzip(InputStream in, Path dir, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path f = dir.resolve(e.getName());
                Files.createDirectories(f.getParent());
                Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
