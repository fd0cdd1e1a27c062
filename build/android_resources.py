#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run in generate-sources.

1. Unpacks the AARs that Maven copied to target/aar-files and puts the classes of every unpacked AAR (target/aar/*/classes.jar, libs/*.jar) into target/classes.
2. Copies each AAR's res/ with the few rewrites Debian's aapt v1 needs, then runs aapt over the app's
   res/ and assets/ and the libraries' res/: target/resources.ap_ and pelnevio.driver.R.
3. Writes an R for each library package (and app.R) whose nested classes extend the app's.
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target")
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
res_out = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
resource_apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_package = "pelnevio.driver"
extra_packages = ["app"]
framework = "/usr/share/android-framework-res/framework-res.apk"

# 0. unpack the AARs that Maven copied
for name in os.listdir(os.path.join(target, "aar-files")):
    d = os.path.join(aar_dir, name[:-4])
    if name.endswith(".aar") and not os.path.isdir(d):
        with zipfile.ZipFile(os.path.join(target, "aar-files", name)) as z:
            z.extractall(d)

aars = sorted(d for d in os.listdir(aar_dir) if os.path.isdir(os.path.join(aar_dir, d)))

# 1. library classes
os.makedirs(classes, exist_ok=True)
for name in aars:
    d = os.path.join(aar_dir, name)
    jars = [os.path.join(d, "classes.jar")]
    libs = os.path.join(d, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not os.path.exists(os.path.join(classes, entry)):
                        z.extract(entry, classes)


# the test-only AARs' classes go to target/test-classes
test_classes = os.path.join(target, "test-classes")
for name in os.listdir(os.path.join(target, "aar-test-files")):
    if not os.path.exists(os.path.join(target, "aar-files", name)):
        with zipfile.ZipFile(os.path.join(target, "aar-test-files", name)) as z:
            with zipfile.ZipFile(z.open("classes.jar")) as jar:
                for entry in jar.namelist():
                    if entry.endswith(".class"):
                        jar.extract(entry, test_classes)


# 2. library resources, rewritten for aapt v1
def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def fix_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr [^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


packages = []
all_macros = {}
for name in aars:
    d = os.path.join(aar_dir, name)
    src = os.path.join(d, "res")
    with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as f:
        pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
    rtxt = os.path.join(d, "R.txt")
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and pkg != app_package:
        packages.append(pkg)
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(res_out, name)
    shutil.rmtree(dst, ignore_errors=True)
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        for fname in os.listdir(os.path.join(src, folder)):
            with open(os.path.join(src, folder, fname), "rb") as f:
                data = f.read()
            if fname.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    all_macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                    text = fix_values(text)
                else:
                    text = re.sub(r'"@id/', '"@+id/', text)
                data = text.encode("utf-8")
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            with open(os.path.join(dst, folder, fname), "wb") as f:
                f.write(data)
# a macro may be used in another library than the one that declares it
for root, _, files in os.walk(res_out):
    for fname in files:
        p = os.path.join(root, fname)
        if fname.endswith(".xml"):
            with open(p, encoding="utf-8") as f:
                text = f.read()
            if "@macro/" in text:
                for k, v in all_macros.items():
                    text = text.replace("@macro/" + k, v)
                with open(p, "w", encoding="utf-8") as f:
                    f.write(text)

# framework-res.apk is API 29's: it knows no foreground service type newer than location
with open(manifest, encoding="utf-8") as f:
    text = f.read()
aapt_manifest = os.path.join(target, "AndroidManifest.xml")
with open(aapt_manifest, "w", encoding="utf-8") as f:
    f.write(text.replace('android:foregroundServiceType="microphone"', ""))

os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", aapt_manifest, "-I", framework, "-J", gen, "-F", resource_apk,
       "-S", os.path.join(base, "src", "main", "res")]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
for name in aars:
    if os.path.isdir(os.path.join(res_out, name)):
        cmd += ["-S", os.path.join(res_out, name)]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

# 3. R classes of the libraries and of app: nested classes that extend the app's
app_r = os.path.join(gen, *app_package.split("."), "R.java")
with open(app_r, encoding="utf-8") as f:
    text = f.read()
text = text.replace("public static final class", "public static class")
with open(app_r, "w", encoding="utf-8") as f:
    f.write(text)
nested = re.findall(r"public static class (\w+) \{", text)
for pkg in sorted(set(packages + extra_packages)):
    body = "".join("    public static final class %s extends %s.R.%s {}\n" % (n, app_package, n) for n in nested)
    out = os.path.join(gen, *pkg.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))

# 4. Robolectric's view of the app
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, resource_apk, app_package))
