#!/bin/bash
# Build R.java (app + every AAR package) and the binary resource APK with Debian's aapt v1.
# usage: aapt-res.sh AARS_DIR MANIFEST APP_RES_DIR OUT_DIR [ASSETS_DIR]
#   AARS_DIR : target/aars (filled by maven-dependency-plugin copy-dependencies)
#   OUT_DIR  : target; writes OUT/aar-res/<aar>/ (sanitized copies), OUT/generated-sources/r, OUT/app-res.apk
set -euo pipefail
AARS="$1"; MANIFEST="$2"; APPRES="$3"; OUT="$4"; ASSETS="${5:-}"
HERE="$(cd "$(dirname "$0")" && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
WORK="$OUT/aar-res"; RDIR="$OUT/generated-sources/r"
rm -rf "$WORK" "$RDIR"; mkdir -p "$WORK" "$RDIR"
resdirs=(); pkgs=()
for aar in "$AARS"/*.aar; do
  name="$(basename "$aar" .aar)"; d="$WORK/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || true
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=("$d/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# aapt v1 cannot parse some aapt2-era constructs: rewrite the copies
SANITIZE_RECORD="$OUT/dropped-fw-attrs.txt" python3 "$HERE/sanitize-res.py" "${resdirs[@]}"
args=()
# app first: on duplicates aapt v1 takes the first -S (left to right)
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
if [ -n "$ASSETS" ] && [ -d "$ASSETS" ]; then args+=(-A "$ASSETS"); fi
apppkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)"
# the app's code also imports R from its module packages and a few others: the same ids under those names
for p in baby_heartbeat base diet heart_rate meditation pregnancy_tracker purchase; do pkgs+=("$apppkg.$p"); done
pkgs+=(ads base corelib heartrate mediation res resources)
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$apppkg" | paste -sd: -)"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APPRES" "${args[@]}" \
  -I "$FW" -J "$RDIR" --extra-packages "$extra" \
  -F "$OUT/app-res.apk"
python3 "$HERE/patch-r.py" "$OUT/dropped-fw-attrs.txt" "$RDIR"
echo "aapt: $(find "$RDIR" -name R.java | wc -l) R.java, $(unzip -l "$OUT/app-res.apk" | tail -1)"
