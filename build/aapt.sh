#!/usr/bin/env bash
# Links the app's resources with those of its AAR libraries: writes R.java for the app and each
# library package, the resource APK that Robolectric loads, and unpacks the libraries' classes.
set -euo pipefail
out=target
mkdir -p $out/generated-sources/r $out/classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for f in $out/aar/*.aar; do
  aar=${f%.aar}
  [ -d "$aar" ] || unzip -qo "$f" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$aar" 2>/dev/null || true
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $out/classes -x 'META-INF/*'
  if [ -d "$aar/res" ]; then
    # Debian's aapt v1 reads neither <id name=".."/> nor a format on a redeclared android: attribute.
    find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    # nor an @id/ that a layout only declares further down.
    find "$aar/res" -name '*.xml' -path '*layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$aar/res")
  fi
  [ -f "$aar/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
pkgs+=(com.lanbenia.im com.ellevex.signedblock)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} -J $out/generated-sources/r -F $out/resources.ap_
cat > $out/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
# ButterKnife's R2 of the IM module: the same ids as its R, constants for @BindView.
sed 's/public final class R {/public final class R2 {/' $out/generated-sources/r/com/lanbenia/im/R.java > $out/generated-sources/r/com/lanbenia/im/R2.java
