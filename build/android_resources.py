#!/usr/bin/env python3
"""Build step that stands in for the Android Gradle plugin, which these machines don't have.

Usage: android_resources.py <basedir> <target>

1. Unpacks each AAR that Maven copied to target/aars/{main,test}: classes.jar and libs/*.jar go
   into target/classes (test-only AARs into target/test-classes).
2. Compiles each library's res/ and src/main/res with Debian's aapt2 and links them against
   Debian's framework-res.apk (API 29) into target/resources.apk. What that aapt2 can't read is
   dropped or rewritten the same way on every build: -vNN folders above 29, android: attributes
   that API 29 lacks, and material's <macro>s (expanded in place).
3. Pins the ids of the committed R.java with --stable-ids and fails when a linked id differs.
4. Writes an R class for each library package with the linked values (target/generated-sources/r).
5. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.example.superempreendedor"
MAX_API = 29


def run(cmd):
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        sys.exit("android_resources: failed: %s\n%s" % (" ".join(cmd[:3]), result.stdout))
    return result.stdout


def unpack_aars(folder, unpacked, classes_dir):
    libraries = []
    if not os.path.isdir(folder):
        return libraries
    for name in sorted(os.listdir(folder)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(unpacked, name[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        # Kotlin finds top-level functions through META-INF/*.kotlin_module.
                        if entry.endswith(".kotlin_module") or (entry.endswith(".class") and not entry.startswith("META-INF/")):
                            z.extract(entry, classes_dir)
        libraries.append(dest)
    return libraries


def framework_attrs():
    out = run(["aapt2", "dump", "resources", FRAMEWORK])
    return set(re.findall(r"resource 0x0101\w{4} attr/(\w+)", out))


def api_of(folder_name):
    for part in folder_name.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", part)
        if m:
            return int(m.group(1))
    return 0


def sanitize_res(src, dest, known_attrs):
    """Copies a library's res/ without what API 29's aapt2 rejects."""
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    macros = {}
    for folder in os.listdir(src):
        for f in os.listdir(os.path.join(src, folder)):
            if folder.startswith("values") and f.endswith(".xml"):
                text = open(os.path.join(src, folder, f), encoding="utf-8").read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()

    def unknown_android(m):
        return m.group(1) not in known_attrs

    for folder in os.listdir(src):
        if api_of(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(dest, folder, f))
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            for _ in range(3):
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith("values"):
                text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                              lambda m: "" if unknown_android(m) else m.group(0), text)
                text = re.sub(r'\s*<attr name="android:(\w+)"\s*>.*?</attr>',
                              lambda m: "" if unknown_android(m) else m.group(0), text, flags=re.S)
                text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                              lambda m: "" if unknown_android(m) else m.group(0), text)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: "" if unknown_android(m) else m.group(0), text)
            with open(os.path.join(dest, folder, f), "w", encoding="utf-8") as out:
                out.write(text)


def parse_committed_r(path):
    """(type, name) -> id, from the project's own R.java."""
    ids = {}
    current = None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+) \{", line)
        if m and m.group(1) != "R":
            current = m.group(1)
        m = re.search(r"int (\w+) = (0x[0-9a-fA-F]+);", line)
        if m and current:
            ids[(current, m.group(1))] = int(m.group(2), 16)
    return ids


def parse_symbols(path):
    """(type, name) -> value text, from an R.txt."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, library_symbols, linked, out_dir):
    types = {}
    for (rtype, name) in library_symbols:
        value = linked.get((rtype, name))
        if value is None and rtype == "styleable" and "_android_" in name:
            # The android: attr was dropped (API 29 lacks it); point at the library's own one.
            value = linked.get((rtype, name.replace("_android_", "_")))
        if value is not None:
            types.setdefault(rtype, []).append((name, value))
    if not types:
        return
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for name, (kind, value) in sorted(types[rtype]):
            if kind == "int[]":
                lines.append("    public static int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as out:
        out.write("\n".join(lines) + "\n")


def main():
    basedir, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    unpacked = os.path.join(target, "aar-unpacked")
    work = os.path.join(target, "aapt2")
    for d in (classes, test_classes, unpacked, work):
        os.makedirs(d, exist_ok=True)

    main_dir = os.path.join(target, "aars", "main")
    main_aars = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    test_dir = os.path.join(target, "aars", "test-only")
    if os.path.isdir(test_dir):
        shutil.rmtree(test_dir)
    os.makedirs(test_dir)
    all_test = os.path.join(target, "aars", "test")
    for name in (os.listdir(all_test) if os.path.isdir(all_test) else []):
        if name not in main_aars:
            shutil.copy(os.path.join(all_test, name), test_dir)

    libraries = unpack_aars(main_dir, unpacked, classes)
    unpack_aars(test_dir, unpacked, test_classes)

    known_attrs = framework_attrs()
    compiled = []
    for lib in libraries:
        res = os.path.join(lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(work, os.path.basename(lib) + ".zip")
        if not os.path.isfile(out):
            clean = os.path.join(work, os.path.basename(lib) + "-res")
            sanitize_res(res, clean, known_attrs)
            run(["aapt2", "compile", "-o", out, "--dir", clean])
        compiled.append(out)

    app_zip = os.path.join(work, "app.zip")
    run(["aapt2", "compile", "-o", app_zip, "--dir", os.path.join(basedir, "src", "main", "res")])

    # Styles keep their dots as resource names; R.java writes them with '_'.
    committed = parse_committed_r(os.path.join(basedir, "src", "main", "java", *APP_PACKAGE.split("."), "R.java"))
    style_names = {}
    values_root = os.path.join(basedir, "src", "main", "res")
    for folder in os.listdir(values_root):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(values_root, folder)):
                text = open(os.path.join(values_root, folder, f), encoding="utf-8").read()
                for name in re.findall(r'<style name="([^"]+)"', text):
                    style_names[name.replace(".", "_")] = name
    stable = os.path.join(work, "stable-ids.txt")
    with open(stable, "w", encoding="utf-8") as out:
        for (rtype, name), value in sorted(committed.items()):
            if rtype == "style":
                name = style_names.get(name, name)
            out.write("%s:%s/%s = 0x%08x\n" % (APP_PACKAGE, rtype, name, value))

    apk = os.path.join(target, "resources.apk")
    r_txt = os.path.join(work, "R.txt")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
           "--auto-add-overlay", "-o", apk, "--stable-ids", stable, "--output-text-symbols", r_txt]
    for z in compiled + [app_zip]:
        cmd += ["-R", z]
    run(cmd)

    linked = parse_symbols(r_txt)
    wrong = []
    for (rtype, name), value in sorted(committed.items()):
        got = linked.get((rtype, name))
        if got is not None and int(got[1], 16) != value:
            wrong.append("%s/%s: R.java 0x%08x, linked %s" % (rtype, name, value, got[1]))
    if wrong:
        sys.exit("android_resources: linked ids differ from R.java:\n" + "\n".join(wrong))

    generated = os.path.join(target, "generated-sources", "r")
    if os.path.isdir(generated):
        shutil.rmtree(generated)
    packages = {}
    for lib in libraries:
        lib_r = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.isfile(lib_r) and os.path.getsize(lib_r) and os.path.isfile(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            packages.setdefault(package, {}).update(parse_symbols(lib_r))
    for package, symbols in packages.items():
        write_library_r(package, symbols, linked, generated)

    config_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w", encoding="utf-8") as out:
        out.write("android_merged_manifest=%s\n" % os.path.abspath(os.path.join(basedir, "src", "main", "AndroidManifest.xml")))
        out.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
