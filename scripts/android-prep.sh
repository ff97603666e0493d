#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path,
# builds R and the resource apk with Debian's aapt, and copies the sources that the lists name.
# Usage: android-prep.sh [build dir] [comma-separated source lists, default sources.txt]
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
LISTS=${2:-sources.txt}
mkdir -p "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r" "$T/aars"
for a in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  # Pre-AndroidX libraries (spectrum) are rewritten to AndroidX names first.
  case "$a" in *spectrum-*) if [ ! -d "$d" ]; then
    java -cp "$(cat "$T/jetifier.classpath")" scripts/Jetify.java "$a" "$a.jetified"; mv "$a.jetified" "$a"; fi ;; esac
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; }
done
# 1. AAR classes: main ones into the classes folder, the test-only ones (androidx.test) beside it.
pkgs=()
res=()
for d in "$T"/aars/*/; do
  [ -f "$d/classes.jar" ] || continue
  case "$d" in */monitor-*|*/annotation-1.0.1*|*/tracing-*) dest=$T/test-aar-classes ;; *) dest=$T/classes ;; esac
  if [ ! -f "$d/.unpacked" ]; then
    unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; }; done
    touch "$d/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  # The pre-AndroidX support libraries' resources clash with AndroidX's; their R comes from the rest.
  case "$d" in *support-*|*customtabs-*|*exifinterface-*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
done
# Packages of the bundled and stand-in libraries whose code reads its own R.
while read -r p; do p="${p%%#*}"; p="$(echo "$p" | xargs)"; [ -n "$p" ] && pkgs+=("$p"); done < scripts/r-packages.txt
extra=$(IFS=:; echo "${pkgs[*]}")
# 2. Resources.
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "${RES_DIR:-src/main/res}" "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
# 3. Sources: every path listed (relative to the project root; a folder takes all below it),
#    minus the lines starting with '-'.
out=$T/generated-sources/app
rm -rf "$out"; mkdir -p "$out"
inc=(); exc=()
for list in ${LISTS//,/ }; do
  while read -r l; do
    l="${l%%#*}"; l="$(echo "$l" | xargs)"; [ -z "$l" ] && continue
    if [ "${l:0:1}" = "-" ]; then exc+=("${l:1}"); else inc+=("$l"); fi
  done < "$list"
done
n=0
while read -r f; do
  skip=0
  for e in "${exc[@]}"; do case "$f" in $e|$e/*) skip=1 ;; esac; done
  [ $skip = 1 ] && continue
  # Kotlin finds Java classes by their package folders, so each file lands at its package path.
  case "$f" in src/main/java/*) rel=${f#src/main/java/} ;; stubs/*/*) rel=${f#stubs/*/} ;; *) rel=$f ;; esac
  mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel" && n=$((n+1)) || true
done < <(for p in "${inc[@]}"; do find $p -type f \( -name '*.java' -o -name '*.kt' \); done | sort -u)
echo "android-prep: $n sources, R for ${#pkgs[@]} packages"
