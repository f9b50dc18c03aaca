#!/bin/bash
# Runs in generate-sources (pom.xml): links the sources that are in the build, unpacks the AARs,
# compiles the resources with Debian's aapt and writes the R classes and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. src/main/java less build/excluded-sources.txt (one path or folder/ a line, relative to src/main/java)
SRC=$T/generated-sources/main-java
rm -rf "$SRC" && mkdir -p "$SRC"
grep -vE '^\s*(#|$)' build/excluded-sources.txt | sed 's/\s*#.*//' > $T/excluded.txt || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed 's#^\./##' | sort > $T/all-sources.txt
awk 'NR == FNR { if ($0 ~ /\/$/) dir[++n] = $0; else file[$0] = 1; next }
     { if ($0 in file) next; for (i = 1; i <= n; i++) if (index($0, dir[i]) == 1) next; print }' \
  $T/excluded.txt $T/all-sources.txt > $T/included-sources.txt
while read -r f; do mkdir -p "$SRC/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$SRC/$f"; done < $T/included-sources.txt

# 2. AARs: classes into target/classes (test AARs into target/test-classes), res kept for aapt
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' | xargs -r perl -pi -e \
        's#<id name=#<item type="id" name=#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#$1#g' || true
    fi
    mkdir -p "$2"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF

# 3. resources: the app's first, every AAR's res as an overlay
mkdir -p $T/generated-sources/aapt $T/android src/main/assets
overlays=()
for d in $T/aar/main/*/; do [ -d "$d/res" ] && overlays+=(-S "${d}res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/aapt --output-text-symbols $T/android -F $T/android/resources.ap_

# 4. one R class per AAR package, with the app's final values
rm -rf $T/rtxt && mkdir -p $T/rtxt
for d in $T/aar/main/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != com.quaratra.potter ]; then cat "$d/R.txt" >> "$T/rtxt/$pkg"; fi
done
for r in $T/rtxt/*; do
  pkg=$(basename "$r")
  out=$T/generated-sources/aapt/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
    { k = $2 " " $3; if (k in val && !(k in seen)) { seen[k] = 1; cls[$2] = cls[$2] sprintf("    public static %s %s = %s;\n", typ[k], $3, val[k]) } }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (c in cls) printf "  public static final class %s {\n%s  }\n", c, cls[c]
      print "}"
    }' $T/android/R.txt "$r" > "$out"
done

# 5. Robolectric finds the manifest, the resource apk and the assets through this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=com.quaratra.potter
EOF
