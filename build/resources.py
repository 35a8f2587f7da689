#!/usr/bin/env python3
"""Build step (run by Maven at generate-sources).

Puts the classes of the AARs that Maven copied into target/aar-files on the class path
(target/classes), then has Debian's aapt compile the app's and the AARs' resources into R.java
and the resource apk that Robolectric loads. aapt (framework API 29) predates two forms that newer
AARs use in their values: <id name=".."/> is rewritten as <item type="id" name=".."/>, and an
attribute listed twice in one declare-styleable is kept once.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_PACKAGES = ["com.bytedance.sdk.dp", "com.baidu.mobads.proxy", "com.earn.online"]


def unpack_aars():
    done = os.path.join(T, "aars", ".done")
    names = "\n".join(sorted(os.listdir(os.path.join(T, "aar-files"))))
    if os.path.exists(done) and open(done).read() == names:
        return
    classes = os.path.join(T, "classes")
    for aar in sorted(glob.glob(os.path.join(T, "aar-files", "*.aar"))):
        out = os.path.join(T, "aars", os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                          if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        for path in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
            fix_values(path)
        for path in glob.glob(os.path.join(out, "res", "layout*", "*.xml")):
            text = open(path, encoding="utf-8").read()
            open(path, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
    with open(done, "w") as f:
        f.write(names)


def fix_values(path):
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split("\n"):
            m = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
            if m:
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            lines.append(line)
        return "\n".join(lines)

    text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, text, flags=re.S)
    open(path, "w", encoding="utf-8").write(text)


def aapt():
    args = ["-S", os.path.join(ROOT, "src/main/res")]
    packages = list(EXTRA_PACKAGES)
    for d in sorted(glob.glob(os.path.join(T, "aars", "*"))):
        res = os.path.join(d, "res")
        if os.path.isdir(res) and os.listdir(res):
            args += ["-S", res]
            manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        args += ["-A", assets]
    gen = os.path.join(T, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                    "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml")] + args +
                   ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages),
                    "-F", os.path.join(T, "resources.ap_")], check=True)
    tools = os.path.join(T, "classes", "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.yzs.dorsalin\n")


if __name__ == "__main__":
    unpack_aars()
    aapt()
