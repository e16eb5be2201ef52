#!/bin/bash
# Staged build (called from pom.xml, phase generate-sources): links every source file of
# src/main/java and stubs/ into one tree, target/staged-src, leaving out the paths that
# build/excluded.txt lists (a file or a folder per line; '#' starts a comment; a line '!path'
# takes a file or folder back in from an excluded folder). Both compilers
# read that tree. A helper may pass its own list: mvn -Dexcluded.list=/tmp/mine.txt ...
set -euo pipefail
T="$1"; LIST="$2"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
S="$T/staged-src"
rm -rf "$S"; mkdir -p "$S"
ex=$(sed 's/#.*//; s/[[:space:]]*$//' "$LIST" | grep -v '^$' | grep -v '^!' || true)
inc=$(sed 's/#.*//; s/[[:space:]]*$//' "$LIST" | grep '^!' | cut -c2- || true)
cd "$ROOT"
for base in src/main/java stubs; do
  [ -d "$base" ] || continue
  find "$base" -type f \( -name '*.kt' -o -name '*.java' \) | sort | while read -r f; do
    skip=
    while read -r e; do
      [ -z "$e" ] && continue
      case "$f" in "$e"|"$e"/*) skip=1; break;; esac
    done <<< "$ex"
    if [ -n "$skip" ]; then
      while read -r e; do
        [ -z "$e" ] && continue
        case "$f" in "$e"|"$e"/*) skip=; break;; esac
      done <<< "$inc"
    fi
    [ -n "$skip" ] && continue
    rel="${f#$base/}"
    mkdir -p "$S/$(dirname "$rel")"
    ln -sf "$ROOT/$f" "$S/$rel"
  done
done
