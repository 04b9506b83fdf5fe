#!/usr/bin/env bash
# Generates R (app and library packages) and the resource apk that Robolectric loads.
# Called by the build (pom.xml) with the framework-res.apk to link against.
set -euo pipefail
fw="$1"; out=target
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
res=(-S src/main/res); pkgs=()
for f in "$out"/aar-files/*.aar; do
  d="$out/aar/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out/classes"
  # aapt predates <id>/<macro> tags and repeated attrs in one styleable: rewrite library values for it.
  for v in "$d"/res/values*/*.xml; do
    [ -f "$v" ] && python3 - "$v" <<'PY'
import re, sys
p = sys.argv[1]; s = open(p, encoding="utf-8").read()
s = re.sub(r'<id name=', '<item type="id" name=', s)
s = re.sub(r'<attr name="android:lStar"/>', '', s)
s = re.sub(r'>[0-9.]+%</dimen>', '>0dp</dimen>', s)
s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
s = re.sub(r'<macro [^>]*>.*?</macro>|<macro [^>]*/>', '', s, flags=re.S)
def dedupe(m):
    seen = set()
    def one(a):
        if a.group(1) in seen: return ''
        seen.add(a.group(1)); return a.group(0)
    return re.sub(r'<attr name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
open(p, "w", encoding="utf-8").write(s)
PY
  done
  rm -rf "$d"/res/*-v3[1-9]   # newer than the framework-res that aapt links against
  for v in "$d"/res/layout*/*.xml; do [ -f "$v" ] && sed -i 's|"@id/|"@+id/|g' "$v"; done
done
for d in "$out"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -I "$fw" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/app.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$PWD/$out/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obvobex.alkawnlibrary
P
# aapt knows no android:lStar (dropped above); AndroidX code reads its index under that name too.
for r in $(grep -rl 'ColorStateListItem_lStar = ' "$out/generated-sources/r"); do
  sed -i 's/\(public static \(final \)\?int ColorStateListItem_lStar = \([0-9]*\);\)/\1 public static final int ColorStateListItem_android_lStar = \3;/' "$r"
done
