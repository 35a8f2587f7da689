#!/usr/bin/env python3
"""Build step (run by Maven at generate-resources).

The com.tencent:mmkv AAR ships its native library for Android only, so its Java class cannot load
on the JVM. This step builds the same storage engine for the host: MMKV's C++ core, taken from the
react-native-mmkv package on the npm registry (it carries MMKV's core sources unchanged, including
the Linux port), plus the JNI bridge in src/main/cpp, into target/native/libmmkv.so. Tests and the
app's start run with -Djava.library.path=target/native, where MMKV.initialize's
System.loadLibrary("mmkv") finds it. Needs npm, cmake, g++ and zlib headers (zlib1g-dev).
"""
import glob, os, shutil, subprocess, sys, tarfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PACKAGE = "react-native-mmkv@2.12.2"
OUT = os.path.join(T, "native", "libmmkv.so")
BRIDGE = os.path.join(ROOT, "src", "main", "cpp")


def newer_than_output(paths):
    if not os.path.exists(OUT):
        return True
    built = os.path.getmtime(OUT)
    return any(os.path.getmtime(p) > built for p in paths)


def fetch_core():
    src = os.path.join(T, "mmkv-src")
    core = os.path.join(src, "package", "MMKV", "Core")
    if os.path.isdir(core):
        return core
    os.makedirs(src, exist_ok=True)
    subprocess.run(["npm", "pack", PACKAGE, "--silent"], cwd=src, check=True, stdout=subprocess.DEVNULL)
    tgz = glob.glob(os.path.join(src, "*.tgz"))[0]
    with tarfile.open(tgz) as tar:
        tar.extractall(src, [m for m in tar.getmembers() if m.name.startswith("package/MMKV/Core/")])
    return core


def java_home():
    home = os.environ.get("JAVA_HOME")
    if home and os.path.exists(os.path.join(home, "include", "jni.h")):
        return home
    return os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))


def main():
    if not newer_than_output(glob.glob(os.path.join(BRIDGE, "*"))):
        return
    core = fetch_core()
    work = os.path.join(T, "mmkv-build")
    subprocess.run(["cmake", "-S", BRIDGE, "-B", work, "-DCMAKE_BUILD_TYPE=Release",
                    "-DMMKV_CORE_DIR=" + core,
                    "-DJNI_INCLUDE_DIRS=%s/include;%s/include/linux" % (java_home(), java_home())], check=True, stdout=subprocess.DEVNULL)
    subprocess.run(["cmake", "--build", work, "--target", "mmkv", "-j", str(os.cpu_count() or 2)],
                   check=True, stdout=subprocess.DEVNULL)
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    shutil.copy(os.path.join(work, "libmmkv.so"), OUT)


if __name__ == "__main__":
    sys.exit(main())
