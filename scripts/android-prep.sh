#!/usr/bin/env bash
# Run by Maven in generate-sources: copies the sources that compile (src/main/java less the files on
# left-out.txt) to target/src-main, puts the AARs' classes on the class path and has Debian's aapt
# make the resources apk and the R classes of the app and of every AAR.
set -euo pipefail
base=$1
target=$2
left_out=${3:-$base/left-out.txt}
cd "$base"

# 1. The sources that the build compiles.
rm -rf "$target/src-main"
mkdir -p "$target/src-main"
sed -e 's/[[:space:]]*#.*$//' -e '/^[[:space:]]*$/d' "$left_out" | sort -u > "$target/left-out.paths"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$target/left-out.paths" > "$target/compiled.paths"
tar -C src/main/java -cf - -T "$target/compiled.paths" | tar -C "$target/src-main" -xf -
# The stand-ins' code; ObjectBox's in-memory stand-in only where its native library is not served.
rm -rf "$target/stubs"; mkdir -p "$target/stubs"
obx=(--exclude=./objectbox); [ "${4:-false}" = true ] && obx=()
tar -C stubs "${obx[@]}" -cf - . | tar -C "$target/stubs" -xf -

# 2. Explode the AARs (classes, jars, resources, manifest) once per set of AARs.
explode() { # dir-of-aars out-dir classes-dir
  local stamp="$2/.stamp"
  local want; want=$(ls "$1" 2>/dev/null | sort | md5sum | cut -d' ' -f1)
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$want" ] && [ -d "$3" ]; then return; fi
  rm -rf "$2"; mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local out="$2/$name"
    mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$out" 2>/dev/null || true
    # aapt v1 reads neither <id> tags, nor format= on re-declared android attrs, nor forward @id/ references.
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x META-INF/MANIFEST.MF -d "$3" 2>/dev/null || true; }
    done
  done
  echo "$want" > "$stamp"
}
explode "$target/aar-files/main" "$target/aar" "$target/classes"
explode "$target/aar-files/test" "$target/aar-test" "$target/test-classes"

# 3. aapt: one resource table for the app (under both names its files import) and every AAR.
resdirs=(-S src/main/res)
# The AARs' assets (ThreeTen's time-zone data among them), merged into one folder for aapt's -A.
rm -rf "$target/assets"; mkdir -p "$target/assets"
for d in "$target"/aar/*/assets/; do [ -d "$d" ] && cp -r "$d." "$target/assets/"; done
packages=(app)
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && packages+=("$p")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml
  -I /usr/share/android-framework-res/framework-res.apk
  -J "$target/generated-sources/r" -F "$target/resources.ap_" -A "$target/assets" "${resdirs[@]}" --extra-packages "$extra")
printf '%q ' "${cmd[@]}" > "$target/aapt-command.txt"
"${cmd[@]}"
