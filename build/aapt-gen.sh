#!/bin/bash
# Build-time resource step. Called from Maven (exec-maven-plugin) after AARs are unpacked.
#   $1 dir holding the *.aar files (from dependency:copy-dependencies); unzipped here into $1/x/<name>/
#   $2 app AndroidManifest.xml    $3 app res dir
#   $4 out dir for generated R sources   $5 out resource apk
#   $6 dir to receive the AARs' classes (on compile + test classpath, e.g. target/classes)
#   $7 work dir for rewritten AAR res    $8 test_config.properties to write
#   $9 extra R packages of the app's own code (colon separated, may be empty)
#   $10 the committed R.java: its ids are pinned through a generated values/public.xml
set -euo pipefail
AARS=$1; MANIFEST=$2; APPRES=$3; GEN=$4; APK=$5; CLASSES=$6; WORK=$7; PROPS=$8; EXTRA=${9:-}; RJAVA=${10:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$WORK" "$AARS/x"; mkdir -p "$GEN" "$WORK" "$CLASSES" "$(dirname "$APK")" "$(dirname "$PROPS")" "$AARS/x"
for f in "$AARS"/*.aar; do n=$(basename "$f" .aar); mkdir -p "$AARS/x/$n"; unzip -qo "$f" -d "$AARS/x/$n"; done
AARS="$AARS/x"
# the app's res, with a public.xml that gives each shipped resource the id the committed R.java has
cp -r "$APPRES" "$WORK/app-res"; APPRES="$WORK/app-res"
if [ -n "$RJAVA" ]; then python3 - "$RJAVA" "$APPRES" <<'PY'
import os, re, sys
rjava, res = sys.argv[1], sys.argv[2]
ids, t = {}, None
for line in open(rjava, encoding="utf-8"):
    m = re.search(r"static final class (\w+)", line)
    if m: t = m.group(1); continue
    m = re.search(r"public static int (\w+) = (\d+);", line)
    if m and t: ids[(t, m.group(1))] = int(m.group(2))
defined = set()
for d in os.listdir(res):
    typ = d.split("-")[0]
    for f in os.listdir(os.path.join(res, d)):
        text = open(os.path.join(res, d, f), encoding="utf-8").read()
        defined |= {("id", n) for n in re.findall(r'"@\+id/(\w+)"', text)}
        if typ != "values":
            defined.add((typ, f.split(".")[0])); continue
        for kind, n in re.findall(r'<(string-array|integer-array|array|string|color|dimen|style|item type="id")\s[^>]*?name="([\w.]+)"', text):
            kind = {"string-array": "array", "integer-array": "array", 'item type="id"': "id"}.get(kind, kind)
            defined.add((kind, n))
# aapt v1 needs an id declared in values before it can be made public
rows = ['<item type="id" name="%s"/>' % n for t, n in sorted(defined) if t == "id" and ("id", n) in ids]
rows += ['<public type="%s" name="%s" id="0x%08x"/>' % (t, n, ids[(t, n.replace(".", "_"))])
        for t, n in sorted(defined) if (t, n.replace(".", "_")) in ids]
with open(os.path.join(res, "values", "public.xml"), "w", encoding="utf-8") as out:
    out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n  " + "\n  ".join(rows) + "\n</resources>\n")
PY
fi
# priority: dependents before their dependencies (first -S wins in aapt v1)
order() { ls "$AARS" | awk '{p=50} /^material-/{p=10} /^navigation-ui/{p=20} /^navigation-fragment/{p=21} /^navigation-runtime/{p=22} /^navigation-common/{p=23} /^appcompat-resources/{p=31} /^appcompat-[0-9]/{p=30} /^core-[0-9]/{p=60} {print p, $0}' | sort -k1,1n -k2 | cut -d' ' -f2; }
S=(); P="$EXTRA"
for name in $(order); do
  d="$AARS/$name"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$CLASSES"
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$CLASSES"; done; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$WORK/$name"
    # aapt v1 rejects some aapt2-era syntax found in AAR res:
    #  <id name="x"/> -> <item type="id" name="x"/>; format= on android: attrs in styleables; forward @id refs
    find "$WORK/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$WORK/$name" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    S+=(-S "$WORK/$name")
    pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    P="${P:+$P:}$pkg"
  fi
done
set -x
# the app's assets (Lottie animations) sit beside its manifest
ASSETS=$(dirname "$MANIFEST")/assets; A=(); [ -d "$ASSETS" ] && A=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -S "$APPRES" "${S[@]}" "${A[@]}" \
  -I "$FRAMEWORK" --extra-packages "$P" -J "$GEN" -F "$APK"
set +x
apppkg=$(grep -oE 'package="[^"]+"' "$MANIFEST" | head -1 | cut -d'"' -f2)
# the app's own R is the committed R.java: drop aapt's copy
[ -z "$RJAVA" ] || rm -f "$GEN/${apppkg//.//}/R.java"
cat > "$PROPS" <<P2
android_merged_manifest=$(readlink -f "$MANIFEST")
android_resource_apk=$(readlink -f "$APK")
android_custom_package=$apppkg
P2
if [ -d "$ASSETS" ]; then echo "android_merged_assets=$(readlink -f "$ASSETS")" >> "$PROPS"; fi
