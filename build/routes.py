#!/usr/bin/env python3
"""ARouter's generated route tables (src/main/java/com/alibaba/android/arouter/routes) name every routed class.
This copies them into the synced source folder without the entries (and imports) whose class's source is on
build/excluded-sources.txt, so that the tables compile while those classes stay out.
Usage: routes.py BASEDIR TARGET_SRC"""
import os, re, sys
base, out = sys.argv[1], sys.argv[2]
src = os.path.join(base, 'src', 'main', 'java')
with open(os.path.join(base, 'build', 'excluded-sources.txt')) as f:
    excluded = {l.strip().replace('$$', '$') for l in f if l.strip()}
rel = os.path.join('com', 'alibaba', 'android', 'arouter', 'routes')
for name in sorted(os.listdir(os.path.join(src, rel))):
    if os.path.join(rel, name) in excluded:
        continue
    text = open(os.path.join(src, rel, name), encoding='utf-8').read()
    imports = dict((m.group(2), m.group(1)) for m in re.finditer(r'^import ((?:\w+\.)+(\w+));$', text, re.M))
    gone = {n for n, fq in imports.items()
            if any(fq.replace('.', '/') + ext in excluded for ext in ('.kt', '.java'))}
    lines = [l for l in text.split('\n')
             if not (re.match(r'^import (?:\w+\.)+(\w+);$', l) and l[:-1].rsplit('.', 1)[1] in gone)
             and not (('atlas.put' in l or 'providers.put' in l) and any(re.search(r'\b%s\.class\b' % n, l) for n in gone))]
    with open(os.path.join(out, rel, name), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines))
