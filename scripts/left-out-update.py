#!/usr/bin/env python3
"""Keeps left-out.txt true: builds, puts each first-commit source that fails to compile on the list
with its first error as the reason, and builds again until the build passes.

  python3 scripts/left-out-update.py [--fresh] [--build-dir DIR] [--list FILE]

--fresh starts over (so files that compile now come off it), keeping only the lines whose reason
begins with "kept out:" (copies of library internals); without it the list only grows.
--build-dir and --list let several builds run side by side.
"""
import argparse
import os
import re
import subprocess
import sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ap = argparse.ArgumentParser()
ap.add_argument("--fresh", action="store_true")
ap.add_argument("--build-dir", default=os.path.join(root, "target"))
ap.add_argument("--list", default=os.path.join(root, "left-out.txt"))
ap.add_argument("--max-rounds", type=int, default=40)
a = ap.parse_args()
build = os.path.abspath(a.build_dir)
src = re.escape(build + "/src-main/")
kt = re.compile(r"^\[ERROR\] file://" + src + r"(\S+?):\d+:\d+ (.*)$")
jv = re.compile(r"^\[ERROR\] " + src + r"(\S+?):\[\d+,\d+\] (.*)$")
other = re.compile(r"^\[ERROR\] (file://)?/\S+\.(kt|java)")

reasons = {}
if os.path.exists(a.list):
    for line in open(a.list):
        path, _, why = line.rstrip("\n").partition(" # ")
        if path.strip() and (not a.fresh or why.startswith("kept out:")):
            reasons[path.strip()] = why


def write():
    with open(a.list, "w") as f:
        f.write("".join(f"{p} # {reasons[p]}\n" for p in sorted(reasons)))


def converge():
    """Builds, leaving out what fails, until the build passes; returns whether it did."""
    write()
    for rnd in range(a.max_rounds):
        log = subprocess.run(["mvn", "-o", "-B", "compile", f"-Dbuild.dir={build}", f"-Dleft.out={os.path.abspath(a.list)}"],
                             cwd=root, capture_output=True, text=True).stdout
        lines = log.splitlines()
        new = {}
        for i, line in enumerate(lines):
            m = kt.match(line) or jv.match(line)
            if m:
                why = m.group(2).strip()
                if jv.match(line) and i + 1 < len(lines) and "symbol:" in lines[i + 1]:
                    why += " (" + lines[i + 1].split("symbol:", 1)[1].strip() + ")"
                new.setdefault(m.group(1), why[:200])
            elif other.match(line):
                print("error outside the first commit's sources:\n" + line, file=sys.stderr)
                sys.exit(2)
        if "BUILD SUCCESS" in log:
            print(f"round {rnd}: build passes; {len(reasons)} files left out", flush=True)
            return True
        if not new:
            print("\n".join(l for l in lines if "ERROR" in l)[:5000], file=sys.stderr)
            sys.exit(2)
        # javac stops at one "cannot access X" (a class file it cannot complete) at a time: leave out every
        # compiled Java file that names X with it, so that one round settles them all.
        for why in {w for w in new.values() if w.startswith("cannot access ")}:
            name = why.split()[2]
            for path in open(os.path.join(build, "compiled.paths")).read().split():
                if path.endswith(".java") and path not in new and name in open(os.path.join(build, "src-main", path), errors="replace").read():
                    new[path] = why
        reasons.update(new)
        write()
        print(f"round {rnd}: {len(new)} more left out ({len(reasons)} in all)", flush=True)
    return False


if not converge():
    sys.exit(1)
# javac's errors cascade, so some Java files went out for another file's fault: try them again once.
first = dict(reasons)
for p in [p for p in reasons if p.endswith(".java") and not reasons[p].startswith("kept out:")]:
    del reasons[p]
if not converge() or len(reasons) > len(first):
    reasons.clear()
    reasons.update(first)
    write()
print(f"{len(reasons)} files left out")
