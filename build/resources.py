#!/usr/bin/env python3
"""Packages the app's resources with aapt, then moves the anim type to id 1.

aapt keeps type 1 for attr, while the code loads its anims as 0x7f01xxxx. The anims are
declared as 0x7f02xxxx in res/values/public.xml; afterwards types 1 and 2 swap places in the
packaged resources.arsc (type chunks and type names) and in R.java.
"""
import os
import re
import struct
import subprocess
import sys
import zipfile

AP = "target/resources.ap_"
R_DIR = "target/generated-sources/r"
R_JAVA = R_DIR + "/de/telsalia/free/R.java"


def swap_types(arsc):
    data = bytearray(arsc)
    header_size = struct.unpack_from("<H", data, 2)[0]
    pos = header_size
    while pos < len(data):
        chunk_type, chunk_header, chunk_size = struct.unpack_from("<HHI", data, pos)
        if chunk_type == 0x0200:  # ResTable_package
            type_strings = struct.unpack_from("<I", data, pos + 8 + 4 + 256)[0]
            pool = pos + type_strings
            offsets = pool + struct.unpack_from("<H", data, pool + 2)[0]
            first, second = struct.unpack_from("<II", data, offsets)
            struct.pack_into("<II", data, offsets, second, first)
            inner = pos + chunk_header
            while inner < pos + chunk_size:
                t, h, s = struct.unpack_from("<HHI", data, inner)
                if t in (0x0201, 0x0202) and data[inner + 8] in (1, 2):  # type / typeSpec
                    data[inner + 8] = 3 - data[inner + 8]
                inner += s
        pos += chunk_size
    return bytes(data)


def swap_r_java(text):
    def fix(match, old, new):
        return match.group(0).replace("=0x7f" + old, "=0x7f" + new)
    text = re.sub(r"class anim \{.*?\}", lambda m: fix(m, "02", "01"), text, flags=re.S)
    return re.sub(r"class attr \{.*?\}", lambda m: fix(m, "01", "02"), text, flags=re.S)


def main():
    os.makedirs(R_DIR, exist_ok=True)
    subprocess.run(["aapt", "package", "-f", "-m",
                    "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                    "-A", "src/main/assets",
                    "-I", "/usr/share/android-framework-res/framework-res.apk",
                    "-J", R_DIR, "-F", AP], check=True)
    with zipfile.ZipFile(AP) as zin:
        entries = [(info, zin.read(info.filename)) for info in zin.infolist()]
    with zipfile.ZipFile(AP + ".tmp", "w") as zout:
        for info, content in entries:
            if info.filename == "resources.arsc":
                info.compress_type = zipfile.ZIP_STORED
                content = swap_types(content)
            zout.writestr(info, content)
    os.replace(AP + ".tmp", AP)
    with open(R_JAVA) as f:
        text = f.read()
    with open(R_JAVA, "w") as f:
        f.write(swap_r_java(text))


if __name__ == "__main__":
    try:
        main()
    except Exception as e:
        print("resources.py: " + str(e), file=sys.stderr)
        sys.exit(1)
