#!/usr/bin/env bash
# The Android part of the build, run by Maven in phase initialize (after copy-dependencies):
# puts each AAR's classes on the class path (target/classes), links the app's and the libraries'
# resources with Debian's aapt into R.java and target/resources.ap_, gives each library its R,
# and tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD T=$PWD/target
fw=/usr/share/android-framework-res/framework-res.apk
app=calendar.agenda.planner.app
rm -rf "$T/generated-sources/app"  # the copy of the compiled sources is made afresh
mkdir -p "$T/classes" "$T/aar" "$T/libres"

# 1. Unpack each AAR once: classes.jar and libs/*.jar into target/classes, res/ into a copy aapt 1 can read.
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1
  done
  res=$T/libres/$name
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$res"
  # aapt 1 links against API 29: leave out the folders for later APIs, and give the names that
  # stand only there a placeholder so that the library's R still has them.
  later=$(find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$')
  if [ -n "$later" ]; then
    perl -e '
      my ($res, @later) = @ARGV; my (%have, %need);
      sub scan { my ($dir, $into) = @_;
        for my $f (glob "$dir/*") { my ($t) = $dir =~ m{/(\w+)(-[^/]*)?$};
          if ($t eq "values") { open my $h, "<", $f; local $/; my $x = <$h>;
            while ($x =~ /<(\w+)[^>]*?\bname="([^"]+)"(?:[^>]*?\btype="(\w+)")?/g) {
              my $k = $1 eq "item" ? ($3 // "") : $1; next if $k =~ /^(attr|enum|flag|resources)$/ || $2 =~ /:/;
              $k = "style" if $k eq "style"; $into->{"$k/$2"} = 1 } }
          else { my ($n) = $f =~ m{/([^/.]+)[^/]*$}; $into->{"$t/$n"} = 1 } } }
      my %later = map { $_ => 1 } @later;
      for my $d (glob "$res/*") { scan($d, $later{$d} ? \%need : \%have) }
      open my $o, ">", "$res/values/zz_later_api_placeholders.xml"; print $o "<resources>\n";
      my %v = (color => "#00000000", dimen => "0dp", integer => "0", bool => "false", string => "", drawable => "#00000000");
      for (sort keys %need) { next if $have{$_}; my ($t, $n) = split m{/};
        if ($t eq "style") { print $o "<style name=\"$n\"/>\n" }
        elsif (exists $v{$t}) { print $o "<item type=\"$t\" name=\"$n\">$v{$t}</item>\n" } }
      print $o "</resources>\n";' "$res" $later
    rm -rf $later
  fi
  # macros are replaced by their values
  macros=$(cat "$res"/values*/*.xml | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g')
  find "$res" -name '*.xml' -print0 | MACROS="$macros" xargs -0 perl -0pi -e '
    BEGIN { %m = map { split /\t/ } split /\n/, $ENV{MACROS} }
    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; s/\@macro\/([\w.]+)/$m{$1}/g;'
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
    s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
    s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;'
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
done

# 2. Link the app's resources first, then each library's, against Debian's framework-res.apk.
gen=$T/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
libs=() assets=()
for res in "$T"/libres/*; do [ -d "$res" ] && libs+=(-S "$res"); done
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${libs[@]}" "${assets[@]}" -J "$gen" -F "$T/resources.ap_"
rjava=$gen/${app//.//}/R.java
perl -pi -e 's/public final class R /public class R /; s/public static final class (\w+) /public static class $1 /' "$rjava"

# 3. Each library's R (and the card SDK's, whose resources are in src/main/res) extends the app's.
types=$(perl -ne 'print "$1\n" if /public static class (\w+) /' "$rjava")
pkgs=$(for m in "$T"/aar/*/AndroidManifest.xml; do perl -ne 'print "$1\n" if /package="([^"]+)"/' "$m"; done; echo com.dalvodex.card)
for pkg in $(echo "$pkgs" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  mkdir -p "$gen/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $app.R.$t {}"; done
    echo "}"; } > "$gen/${pkg//.//}/R.java"
done

# 4. Robolectric reads the manifest and the linked resources from here.
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$top/src/main/AndroidManifest.xml" "$T/resources.ap_" "$app" > "$T/test-classes/com/android/tools/test_config.properties"
