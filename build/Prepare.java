// Build step run by maven-antrun in generate-sources: unpacks the AARs that Maven copied to <build>/aars
// (classes to the class paths, res and R.txt aside), mends the resource syntax Debian's aapt 1 rejects,
// runs aapt to link src/main/res with every library's res into <build>/resources.ap_ and the app's R,
// and writes one small R class per library package with the app's final ids.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static Path base, build;

    public static void main(String[] args) throws Exception {
        // The arguments are, in order: the project folder, the platform resource file passed to
        // aapt's -I, and the build folder.
        base = Paths.get(args[0]);
        build = Paths.get(args[2]);
        String frameworkRes = args[1];
        Path aars = build.resolve("aars"), libs = build.resolve("aar");
        List<Path> libDirs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = libs.resolve(name);
                // The .done marker is written only after a full unpack, so an archive whose unpack
                // stopped part way is unpacked again. Sorting keeps every run in the same order.
                if (!Files.exists(dir.resolve(".done"))) unpack(aar, dir, false);
                libDirs.add(dir);
            }
        }
        // Test archives add classes to test-classes only. They never join libDirs, so their
        // resources are not linked.
        try (Stream<Path> s = Files.list(build.resolve("test-aars"))) {
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                Path dir = build.resolve("test-aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                if (!Files.exists(dir.resolve(".done"))) unpack(aar, dir, true);
            }
        }
        Path ap = build.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        long newest = Math.max(newest(base.resolve("src/main/res")), Files.getLastModifiedTime(manifest).toMillis());
        // Linking is skipped when resources.ap_ is newer than every file under src/main/res and
        // the manifest. The R sources from the earlier run then stay as they are.
        if (Files.exists(ap) && Files.getLastModifiedTime(ap).toMillis() > newest) return;
        // aapt lets the first -S folder win on a clash, so the app's res comes first, then
        // libraries by total res bytes, largest first. The sort is stable, so ties, such as
        // libraries with no res, keep name order.
        libDirs.sort(Comparator.comparingLong((Path d) -> -size(d.resolve("res"))));
        Path rDir = build.resolve("generated-sources/r"), symbols = build.resolve("aapt");
        Files.createDirectories(rDir);
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkRes, "-J", rDir.toString(), "-F", ap.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path d : libDirs) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        cmd.add("--output-text-symbols");
        cmd.add(symbols.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build output, and any non-zero exit stops the
        // build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // R.txt lines read 'kind type name value', and the limit of 4 keeps an int[] value
            // like '{ a, b }' whole. Keys are type plus name, such as 'string app_name'.
            String[] f = line.split(" ", 4);
            ids.put(f[1] + " " + f[2], line);
        }
        // TreeMaps fix the output order, and the TreeSet drops a line repeated when two libraries
        // share a package.
        Map<String, TreeMap<String, TreeSet<String>>> packages = new TreeMap<>();
        for (Path d : libDirs) {
            Path rtxt = d.resolve("R.txt");
            if (!Files.exists(rtxt) || !Files.exists(d.resolve("AndroidManifest.xml"))) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            if (!m.find()) continue;
            TreeMap<String, TreeSet<String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String own = ids.get(f[1] + " " + f[2]);
                // A field takes the value the app's link gave that type and name. One missing from
                // the app's R.txt becomes 0, or '{ }' for int[]. The fields are not final, so they
                // are not compile-time constants.
                String value = own != null ? own.split(" ", 4)[3] : (f[0].equals("int[]") ? "{ }" : "0");
                types.computeIfAbsent(f[1], k -> new TreeSet<>()).add(
                        "public static " + f[0] + " " + f[2] + " = " + value + ";");
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> e : packages.entrySet()) {
            // The app's own package is left out; its R.java is the one aapt wrote under -J.
            if (e.getKey().equals("com.norrinex.qrcodescannerpro")) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("public static final class ").append(t.getKey()).append(" {\n");
                for (String f : t.getValue()) sb.append(f).append('\n');
                sb.append("}\n");
            }
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
    }

    static void unpack(Path aar, Path dir, boolean test) throws IOException {
        // All archives extract into one shared classes folder, so a class present in two jars ends
        // up as the copy written last.
        Path classes = build.resolve(test ? "test-classes" : "classes");
        Files.createDirectories(classes);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            // Macros from every res/values XML of this archive are collected before any file is
            // written, since a file may use a macro defined in another.
            Map<String, String> macros = new HashMap<>();
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().startsWith("res/values") || !e.getName().endsWith(".xml")) continue;
                Matcher m = MACRO.matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzipJar(zip.getInputStream(e), classes);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    if (n.startsWith("res/") && tooNew(n.split("/")[1])) continue;
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.startsWith("res/") && n.endsWith(".xml")) data = mend(n, new String(data, "UTF-8"), macros).getBytes("UTF-8");
                    Files.write(out, data);
                }
            }
        }
        // dir is created even when nothing was kept, so the .done marker, written last, can always
        // be placed.
        Files.createDirectories(dir);
        Files.writeString(dir.resolve(".done"), "");
    }

    /**
     * Uses the first -vN qualifier. values-v31 and drawable-night-v33 are skipped; values-v21 and
     * folders without a -vN qualifier are kept.
     */
    static boolean tooNew(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 31;
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    static String mend(String name, String xml, Map<String, String> macros) {
        xml = xml.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        xml = xml.replaceAll("<id name=", "<item type=\"id\" name=");
        // <dimen name="w">50%</dimen> becomes <item type="dimen" name="w">50%</item>; dimens not
        // ending in % are left alone.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        // Removes format from attr declarations of android: attributes: this pattern handles
        // format after the name, the next one format before it. <attr name="android:textColor"
        // format="color"/> becomes <attr name="android:textColor"/>.
        Matcher attr = Pattern.compile("<attr ([^>]*name=\"android:[^\"]*\"[^>]*?)\\s*format=\"[^\"]*\"").matcher(xml);
        xml = attr.replaceAll("<attr $1");
        attr = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:[^\"]*\")").matcher(xml);
        xml = attr.replaceAll("<attr $1");
        // Definitions are dropped, and each @macro/name followed by < or a quote takes its trimmed
        // value. Three passes resolve macros that name other macros up to three levels deep,
        // whatever the map's order. Only this archive's macros are known.
        if (xml.contains("@macro/") || xml.contains("<macro ")) {
            xml = MACRO.matcher(xml).replaceAll("");
            for (int i = 0; i < 3; i++)
                for (Map.Entry<String, String> e : macros.entrySet())
                    xml = xml.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
        }
        // Layout references "@id/ become "@+id/, so aapt creates the id even if no linked resource
        // declares it.
        if (name.startsWith("res/layout")) xml = xml.replace("\"@id/", "\"@+id/");
        return xml;
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            // Only .class and .kotlin_module entries are written, and readAllBytes on the
            // ZipInputStream stops at the end of the current entry.
            if (e.isDirectory() || !(e.getName().endsWith(".class") || e.getName().endsWith(".kotlin_module"))) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.write(out, z.readAllBytes());
        }
    }

    static long newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0);
        }
    }

    /**
     * Sums the byte length of every path under the folder, used only to order the -S folders. A
     * missing folder or a failed walk counts as 0.
     */
    static long size(Path dir) {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(p -> p.toFile().length()).sum();
        } catch (IOException e) {
            return 0;
        }
    }
}
