#!/usr/bin/env bash
# Starts the HUD in its host (Robolectric): ./start.sh SETTINGS_FILE TRACK_FILE [SENDER:TEXT]
# SETTINGS_FILE: key=value lines for the preferences (rss1_file..rss3_file: feed files to serve);
# TRACK_FILE: lat,lon,speed,bearing lines; SENDER:TEXT: an SMS delivered after the track.
set -e
cd "$(dirname "$0")"
settings=$(realpath "${1:-/dev/null}")
track=$(realpath "${2:-/dev/null}")
graphics=()
# Robolectric's native graphics runtime (for the PNG) ships for x86_64 only.
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
mvn -B test -Dtest=HudStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dhud.settings="$settings" -Dhud.track="$track" -Dhud.sms="${3:-}" "${graphics[@]}"
