#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin has copied every AAR of the graph to
# target/aars/. It
#   1. unzips each AAR, and its classes.jar (+ libs/*.jar) into target/classes, so kotlinc, javac and
#      surefire see the AAR classes (Maven never puts an AAR on a class path);
#   2. runs Debian's aapt once over the app's res and every AAR's res: the app's R.java, its R.txt and the
#      binary resource apk target/resources.ap_ for Robolectric;
#   3. writes an R class for each library package from that library's R.txt with the app's ids (only the
#      names the library declares, so the sources stay small), and likewise for the SDK packages listed
#      in tools/sdk-r;
#   4. writes com/android/tools/test_config.properties onto the test class path (Robolectric reads it).
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$BASE/target
APP_PKG=${2:?app package}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: run tools/setup.sh" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: run tools/setup.sh" >&2; exit 1; }

X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/rtxt"
RES=(); declare -A LIBR=()
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit 1 is unzip's warning (an empty jar, an exclusion that matched nothing)
    [ -f "$j" ] && { unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.version' 'module-info.class' >/dev/null || [ $? -le 1 ]; }
  done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" = "$APP_PKG" ] || LIBR[$p]="${LIBR[$p]:-} $d/R.txt"
  fi
done
# the SDK's own R classes (com.calletro.*): tools/sdk-r/<package>.txt names their resources (in src/main/res or a library's)
for f in "$BASE"/tools/sdk-r/*.txt; do p=$(basename "$f" .txt); LIBR[$p]="${LIBR[$p]:-} $f"; done
LIBRES=("${RES[@]/#-S/}"); LIBRES=(${LIBRES[@]})
find "${LIBRES[@]}" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
FWATTRS=$T/framework-attrs.txt
[ -s "$FWATTRS" ] || aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FWATTRS"
perl "$BASE/tools/aar-res-compat.pl" "$FWATTRS" "${LIBRES[@]}"

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# app res first: with several -S the leftmost wins; --auto-add-overlay lets later dirs add new resources
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" --output-text-symbols "$T/rtxt" \
  -F "$T/resources.ap_"

# library R classes: the library's names, the app's values (fields not final, as in a library)
for p in "${!LIBR[@]}"; do
  out=$GEN/${p//.//}/R.java; mkdir -p "$(dirname "$out")"
  perl -e '
    my ($pkg, $app, @libs) = @ARGV; my (%val, %want, %types);
    open my $a, "<", $app or die; while (<$a>) { /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ and $val{"$2 $3"} = [$1, $4] } close $a;
    for my $l (@libs) { open my $f, "<", $l or die; while (<$f>) { /^(int(?:\[\])?) (\w+) (\w+) (.*)$/ and $want{$2}{$3} //= [$1, $4] } close $f }
    print "package $pkg;\n\npublic final class R {\n";
    for my $t (sort keys %want) {
      print "  public static final class $t {\n";
      for my $n (sort keys %{$want{$t}}) { my ($ty, $v) = @{ $val{"$t $n"} // $want{$t}{$n} }; print "    public static $ty $n = $v;\n" }
      print "  }\n";
    }
    print "}\n";' "$p" "$T/rtxt/R.txt" ${LIBR[$p]} > "$out"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(ls "$T"/aars/*.aar | wc -l) AARs, R for $APP_PKG + ${#LIBR[@]} library packages"
