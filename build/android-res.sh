#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build dir>
# Reads target/aar-main.txt and target/aar-test.txt (':'-separated .aar paths in class-path order, written by
# dependency:build-classpath) and
#  1. unpacks every AAR; the contents of its classes.jar (+ libs/*.jar) go into target/classes (compile/runtime
#     AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor), which are on the javac, kotlinc
#     and surefire class paths;
#  2. runs aapt v1 over src/main/res + every main AAR's res/ -> R.java for the app and every library package
#     (one id space), and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt or $framework missing: run ./setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
work=$target/aar; gen=$target/generated-sources/r

rm -rf "$work" "$gen"; mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

IFS=: read -ra MAIN <<< "$(cat "$target/aar-main.txt")"
IFS=: read -ra ALL  <<< "$(cat "$target/aar-test.txt")"
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$manifest")

unpack() { # <aar> <class output dir>  -> prints the unpack dir
  local d j
  d=$work/$(basename "$1" .aar)
  mkdir -p "$d"; unzip -qq -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$2"; done
  echo "$d"
}

# Make an AAR's res/ (written for aapt2) acceptable to aapt v1.
fix_res() {
  local res=$1
  # values: <id name="x"/> -> <item type="id" .../>; format= on android: attrs in styleables ("already defined");
  #         <dimen>30%</dimen> -> fraction-format dimen item
  find "$res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
    s{<attr\s+(name="android:[^"]+")\s+format="[^"]*"}{<attr $1}g;' {} +
  # <macro name="m">v</macro> and "@macro/m" (material >= 1.9): inline the values, drop the macros
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -e '
    my (%m, %src);
    for my $f (@ARGV) { open(my $h, "<", $f) or die; local $/; $src{$f} = <$h>;
      while ($src{$f} =~ m{<macro\s+name="([^"]+)"\s*>\s*(.*?)\s*</macro>}gs) { $m{$1} = $2 } }
    exit 0 unless %m;
    for my $f (@ARGV) { my $s = $src{$f};
      $s =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
      for (1..5) { $s =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
      if ($s ne $src{$f}) { open(my $h, ">", $f) or die; print $h $s; close $h } }'
  # forward references attr="@id/x" before x is declared: aapt v1 needs "@+id/x"
  find "$res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{="\@id/}{="\@+id/}g' {} +
  # resources for API 30+ (-v30 ... -v99) name framework resources that the API 29 framework-res.apk lacks:
  # drop them (Robolectric then uses the lower-API variants)
  rm -rf "$res"/*-v3[0-9] "$res"/*-v3[0-9]-* "$res"/*-v[4-9][0-9] "$res"/*-v[4-9][0-9]-*
}

res_args=(-S "$base/src/main/res")
pkgs=()
declare -A is_main=()
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  is_main[$aar]=1
  d=$(unpack "$aar" "$target/classes")
  if [ -d "$d/res" ]; then fix_res "$d/res"; res_args+=(-S "$d/res"); fi
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [[ " ${pkgs[*]} " != *" $p "* ]] && pkgs+=("$p")
done
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] && [ -z "${is_main[$aar]:-}" ] && unpack "$aar" "$target/test-classes" >/dev/null
done

includes=(-I "$framework")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

cmd=(aapt package -f -m --auto-add-overlay -M "$manifest" "${includes[@]}" "${res_args[@]}" "${assets[@]}"
     -J "$gen" -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")")
printf '%q ' "${cmd[@]}" > "$target/aapt-command.txt"
if ! "${cmd[@]}" > "$target/aapt.log" 2>&1; then
  cat "$target/aapt.log" >&2; echo "aapt failed; command in $target/aapt-command.txt" >&2; exit 1
fi
