#!/usr/bin/env bash
# Does the Android part of the build that Gradle would do (run by Maven in generate-sources):
# unpacks each AAR's classes into the class output folder (test-only AARs into test-classes), runs
# Debian's aapt over the app's and the AARs' resources into target/resources.ap_, compiles the
# libraries' R classes, checks that aapt's ids for the app equal the committed R.java, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar/unpacked
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/r-gen" "$T/r-symbols" "$T/assets"

res_args=() packages=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$X/$name
  out=$T/test-classes
  [ -f "$T/aar/main/$name.aar" ] && out=$T/classes
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -qqo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 2>/dev/null || [ $? = 11 ]
      fi
    done
    # aapt v1 does not know <id/> elements, and its framework lacks API 31's lStar and windowSplashScreen* attrs.
    if [ -d "$dir/res" ]; then
      { grep -rlE '<id |lStar|windowSplashScreen' "$dir/res" || true; } | xargs -r perl -0pi -e \
        's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<item name="android:(lStar|windowSplashScreen\w*)">.*?</item>##gs; s# android:lStar="[^"]*"##g; s#<attr name="android:lStar"/>##g'
    fi
  fi
  if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^net\.quadetec\.quadetec$' | paste -sd:)
rm -rf "$T/r-gen" && mkdir -p "$T/r-gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" --output-text-symbols "$T/r-symbols" \
  -J "$T/r-gen" -F "$T/resources.ap_"

# The app's R.java and androidx.navigation.common's R.java are committed; compile the others.
rm -f "$T/r-gen/net/quadetec/quadetec/R.java" "$T/r-gen/androidx/navigation/common/R.java"
find "$T/r-gen" -name R.java > "$T/r-gen/sources.txt"
javac -nowarn -d "$T/classes" @"$T/r-gen/sources.txt"

# Every id of the committed R.java must be the one aapt gave.
python3 - "$T/r-symbols/R.txt" src/main/java/net/quadetec/quadetec/R.java <<'PY'
import re, sys
given = {(t, n): int(i, 16) for t, n, i in re.findall(r'int (\w+) (\w+) (0x[0-9a-f]+)', open(sys.argv[1]).read())}
wrong, kind = [], None
for line in open(sys.argv[2]):
    m = re.search(r'class (\w+) \{', line)
    if m: kind = m.group(1)
    m = re.search(r'int (\w+) = (0x[0-9a-f]+)', line)
    if m and given.get((kind, m.group(1))) != int(m.group(2), 16):
        wrong.append(f'{kind}.{m.group(1)}: R.java {m.group(2)}, aapt {hex(given.get((kind, m.group(1)), 0))}')
if wrong:
    sys.exit('Resource ids differ from the committed R.java:\n' + '\n'.join(wrong))
PY

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=net.quadetec.quadetec
PROPS
