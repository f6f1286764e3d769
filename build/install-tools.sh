#!/usr/bin/env bash
# Installs Debian's aapt and android-framework-res when they are missing: the build makes R with them.
set -e
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
sudo=$([ "$(id -u)" = 0 ] || echo sudo)
$sudo apt-get install -y aapt android-framework-res || { $sudo apt-get update && $sudo apt-get install -y aapt android-framework-res; }
