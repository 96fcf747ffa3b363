#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Args: <basedir> <paths under src/main/java that stay out>
# Copies src/main/java to target/staged-java, the build's source root, less the files that stay out
# of the build (pom.xml's stay.out; README names each with why).
set -euo pipefail
B=$(cd "$1" && pwd); shift
D=$B/target/staged-java
rm -rf "$D"; mkdir -p "$D"
cp -a "$B/src/main/java/." "$D/"
cd "$D"
for p in "$@"; do rm -rf -- $p; done
echo "stage: $(find "$D" -type f | wc -l) files"
