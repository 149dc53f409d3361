#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here (run by maven-antrun in generate-sources).

1. Unpacks each AAR of target/aars: its classes.jar and libs/*.jar onto the class path
   (target/classes, or target/test-classes for androidx.test), each META-INF/*.kotlin_module
   renamed per AAR so that they do not overwrite each other.
2. Copies the AARs' res folders in the forms Debian's aapt1 reads, and the app's res with
   res/navigation staged as res/xml.
3. Runs aapt: target/resources.ap_ and R.java (com.taldarel.ptd), whose nested classes are made
   non-final so that each library package gets an R that extends them.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = "target"
AARS = os.path.join(TARGET, "aars")
WORK = os.path.join(TARGET, "aar")
APP_RES = os.path.join(TARGET, "app-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
PACKAGE = "com.taldarel.ptd"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the code imports although no AAR here provides them (stand-ins).
EXTRA_R_PACKAGES = ["com.bhappdevelopment.litholouisy", "com.thejuki.kformmaster", "com.stfalcon.chatkit"]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(WORK, name)
    stamp = os.path.join(dest, ".done")
    classes = os.path.join(TARGET, "test-classes" if name.startswith("androidx.test") else "classes")
    if not os.path.exists(stamp):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        if os.path.isdir(os.path.join(dest, "res")):
            fix_res(os.path.join(dest, "res"), os.path.join(dest, "res-aapt"))
        open(stamp, "w").close()
    jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
    marker = os.path.join(classes, "META-INF", name + ".unpacked")
    if not os.path.exists(marker):
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.is_dir():
                        continue
                    out = info.filename
                    if out.startswith("META-INF/") and out.endswith(".kotlin_module"):
                        out = "META-INF/" + name + "_" + os.path.basename(jar)[:-4] + "_" + os.path.basename(out)
                    elif out.startswith("META-INF/"):
                        continue
                    path = os.path.join(classes, out)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with z.open(info) as src, open(path, "wb") as dst:
                        shutil.copyfileobj(src, dst)
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        open(marker, "w").close()
    manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(dest, "res-aapt")
    return package, res if os.path.isdir(res) else None


def api_level(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def fix_res(src, dst):
    """Rewrites the resource forms that aapt1 rejects."""
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


def stage_app_res():
    shutil.rmtree(APP_RES, ignore_errors=True)
    if not os.path.isdir("src/main/res"):
        os.makedirs(APP_RES)
        return []
    shutil.copytree("src/main/res", APP_RES)
    graphs = []
    nav = os.path.join(APP_RES, "navigation")
    if os.path.isdir(nav):
        os.makedirs(os.path.join(APP_RES, "xml"), exist_ok=True)
        for f in os.listdir(nav):
            graphs.append(f[:-4])
            shutil.move(os.path.join(nav, f), os.path.join(APP_RES, "xml", f))
        os.rmdir(nav)
    for path in glob.glob(os.path.join(APP_RES, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = text.replace("@navigation/", "@xml/")
        if not os.path.basename(os.path.dirname(path)).startswith("values"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    return graphs


def write_r(graphs, packages):
    r_path = os.path.join(GEN, *PACKAGE.split("."), "R.java")
    text = open(r_path, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    if graphs:
        xml_ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);",
                                  text[text.index("public static class xml"):]))
        fields = "".join(f"        public static final int {g}={xml_ids[g]};\n" for g in graphs)
        text = text.replace("public static class plurals",
                            "public static class navigation {\n" + fields + "    }\n    public static class plurals", 1) \
            if "public static class plurals" in text else \
            text.rstrip().rstrip("}") + "    public static class navigation {\n" + fields + "    }\n}\n"
    open(r_path, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    for package in sorted(set(packages) - {PACKAGE}):
        body = "".join(f"    public static final class {k} extends {PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(GEN, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    os.makedirs(WORK, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        package, res = unpack(aar)
        if not os.path.basename(aar).startswith("androidx.test"):
            packages.append(package)
            if res:
                res_dirs.append(res)
    graphs = stage_app_res()
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", APP_RES]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-J", GEN, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)
    write_r(graphs, packages + EXTRA_R_PACKAGES)


if __name__ == "__main__":
    main()
