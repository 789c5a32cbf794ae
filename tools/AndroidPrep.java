import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step of the pom (maven-antrun-plugin, generate-sources phase); not part of the app.
 * Runs as a single-file Java program with jetifier-processor on its class path. Arguments are key=value:
 *   aars      folder of the .aar files (maven-dependency-plugin copies them there)
 *   work      scratch folder (exploded AARs, jetified AARs, merged assets)
 *   classes   folder that receives every AAR's classes.jar and libs/*.jar (target/classes)
 *   manifest  the app's AndroidManifest.xml; res and assets: the app's res and assets folders
 *   gen       output folder of the R sources; apk: output resource package (.ap_)
 *   framework framework-res.apk for aapt -I; aapt: the aapt (v1) binary
 *   jetify    regex of AAR file names compiled against the old support library, to jetify
 *   self      this file (an edit to it makes the step run again)
 * Steps: jetify the matching AARs, explode all AARs, unzip their classes into classes, rewrite the AAR
 * resources that aapt v1 can't read, merge assets (app first), run aapt once for the app package plus
 * every library package with a non-empty R.txt. Skipped when nothing changed since the last run.
 */
public class AndroidPrep {

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new TreeMap<>();
        for (String s : args) {
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        Path aars = Path.of(a.get("aars")), work = Path.of(a.get("work")), classes = Path.of(a.get("classes"));
        Path manifest = Path.of(a.get("manifest")), res = Path.of(a.get("res")), assets = Path.of(a.get("assets"));
        Path gen = Path.of(a.get("gen")), apk = Path.of(a.get("apk"));
        Pattern jetify = Pattern.compile(a.get("jetify"));

        Path stamp = work.resolve("prep.stamp");
        long newest = 0;
        for (Path p : List.of(aars, manifest, res, assets, Path.of(a.get("self")))) newest = Math.max(newest, newest(p));
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.exists(apk) && Files.isDirectory(gen) && Files.isDirectory(classes)) {
            System.out.println("[android-prep] up to date");
            return;
        }
        delete(work);
        delete(gen);
        Files.createDirectories(gen);
        Files.createDirectories(classes);

        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        String appPackage = packageOf(manifest);
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            if (jetify.matcher(name).find()) {
                aar = jetify(aar, work.resolve("jetified").resolve(aar.getFileName()));
            }
            Path dir = work.resolve("aar").resolve(name);
            unzip(aar, dir);
            // the AAR's code: classes.jar, then libs/*.jar
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) unzipClasses(jar, classes);
            if (Files.isDirectory(dir.resolve("res"))) {
                rewriteResources(dir.resolve("res"));
                resDirs.add(dir.resolve("res"));
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String p = packageOf(dir.resolve("AndroidManifest.xml"));
                if (!p.equals(appPackage)) packages.add(p);
            }
        }

        // merged assets: the app's first, the first copy of a path wins
        Path mergedAssets = work.resolve("assets");
        Files.createDirectories(mergedAssets);
        if (Files.isDirectory(assets)) assetDirs.add(0, assets);
        for (Path d : assetDirs) copyMissing(d, mergedAssets);

        List<String> cmd = new ArrayList<>(Arrays.asList(a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", a.get("framework"), "-J", gen.toString(), "-F", apk.toString(),
                "-A", mergedAssets.toString()));
        // the app's res first: the first -S that has a resource wins
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        System.out.println("[android-prep] " + aarFiles.size() + " AARs, aapt for " + appPackage + " + "
                + packages.size() + " library packages");
        Files.createDirectories(apk.getParent());
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        // aapt v1 warns a lot about library resources; show only errors unless it failed
        for (String line : out.split("\n")) {
            if (!line.isBlank() && (rc != 0 || line.contains("rror:"))) System.out.println("[aapt] " + line);
        }
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + ": " + String.join(" ", cmd));
        Files.writeString(stamp, "");
    }

    /** Jetifies one AAR (support library references to AndroidX), returns the new file. */
    static Path jetify(Path in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        p.transform2(Set.of(new FileMapping(in.toFile(), out.toFile())), true, false);
        System.out.println("[android-prep] jetified " + in.getFileName());
        return out;
    }

    // aapt v1 can't read these forms that newer AAR builds write
    static final Pattern ID_ITEM = Pattern.compile("<id\\s+name=\"([^\"]*)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile(
            "(<attr\\s+name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"|<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]*\")");

    static void rewriteResources(Path resDir) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(resDir)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            String t = text;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                t = ID_ITEM.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                Matcher m = ANDROID_ATTR_FORMAT.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    m.appendReplacement(sb, Matcher.quoteReplacement(
                            m.group(1) != null ? m.group(1) : "<attr " + m.group(2)));
                }
                m.appendTail(sb);
                t = sb.toString();
            } else {
                t = t.replace("\"@id/", "\"@+id/"); // forward id references in layouts
            }
            if (!t.equals(text)) Files.writeString(f, t, StandardCharsets.UTF_8);
        }
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (InputStream in = Files.newInputStream(zip)) {
            unzip(in, dir, false);
        }
    }

    /** Unzips a jar's entries into the classes folder, leaving out signatures, manifest and module-info. */
    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (InputStream in = Files.newInputStream(jar)) {
            unzip(in, dir, true);
        }
    }

    static void unzip(InputStream in, Path dir, boolean classesOnly) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (classesOnly && (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                        || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)"))) continue;
                Path target = dir.resolve(n).normalize();
                if (!target.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(z, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyMissing(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (!Files.exists(t)) Files.copy(p, t);
            }
        }
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : (Iterable<Path>) s.sorted((x, y) -> y.compareTo(x))::iterator) {
                new File(f.toString()).delete();
            }
        }
    }
}
