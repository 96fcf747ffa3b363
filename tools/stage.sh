#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Args: <basedir> <paths under src/main/java>
# Copies the staged folders and files (pom.xml's staged.sources) to target/staged-java, the build's source root.
set -euo pipefail
B=$(cd "$1" && pwd); shift
D=$B/target/staged-java
rm -rf "$D"; mkdir -p "$D"
cd "$B/src/main/java"
for p in $*; do cp -a --parents "$p" "$D/"; done
echo "stage: $(find "$D" -type f | wc -l) files"
