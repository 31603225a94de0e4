# sh aapt.sh LOCAL_REPO ARTIFACT... (Maven's resolved artifacts: group:artifact:type:version:scope)
# Unzips every AAR, puts its classes.jar into target/classes and merges its res/ with ours; aapt
# writes R.java for pe.garlarel and each library package, and target/app.ap_ (resources+manifest+assets).
set -e; R=$1 T=target M=src/main S= P=; shift; mkdir -p $T/aar $T/r
for c; do case $c in *:aar:*)
  g=${c%%:*} a=${c#*:} v=${c#*:aar:}; g=${g#[} a=${a%%:*} v=${v%%:*} d=$T/aar/$g.$a
  unzip -qo $R/$(echo $g | tr . /)/$a/$v/$a-$v.aar -d $d; unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
esac; done
aapt package -fm --auto-add-overlay -M $M/AndroidManifest.xml -S $M/res $S -A $M/assets -F $T/app.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r --extra-packages ${P#:}
javac -d $T/classes $(find $T/r -name R.java)
