#!/usr/bin/env python3
"""Rewrite AAR res/ trees (in place) so that aapt1 (API-29 framework) can parse them:
 1. <id name="x"/>            -> <item type="id" name="x"/>     (aapt2 shorthand)
 2. <macro name="m">V</macro>  -> removed; every @macro/m in the tree replaced by V   (aapt2-only)
 3. duplicate <attr name="android:..."/> inside one <declare-styleable> -> keep the first
 4. framework attrs re-declared with a format -> format dropped; layouts: @id/ -> @+id/
 5. res dirs -v30 and higher removed, and res/navigation (aapt v1 has no such folder)
 6. <dimen>30%</dimen> -> <item type="dimen" format="fraction">
 7. android:lStar (API 31)     -> dropped from declare-styleables, style items and selector/color items
    (styleables that had it are written to $SANITIZE_RECORD for patch-r.py)
usage: sanitize-res.py RESDIR [RESDIR...]"""
import re, sys, os, glob
import shutil
macros = {}
# 5. drop resource directories qualified for API 30+ (they reference framework resources API 29 lacks)
for d in sys.argv[1:]:
    for sub in glob.glob(os.path.join(d, '*')):
        m = re.search(r'-v(\d+)(-|$)', os.path.basename(sub))
        if (m and int(m.group(1)) >= 30) or os.path.basename(sub).startswith('navigation'): shutil.rmtree(sub)
files = []
for d in sys.argv[1:]:
    files += glob.glob(os.path.join(d, '**', '*.xml'), recursive=True)
for f in files:
    t = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2).strip()
# framework attrs newer than API 29 that get dropped from styleables: record them so patch-r.py can
# put them back into the R.styleable arrays (library code reads e.g. R.styleable.ColorStateListItem_android_lStar)
NEW_FW_ATTRS = ('lStar',)
record = []
for f in files:
    t = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<declare-styleable name="([^"]+)"[^>]*>(.*?)</declare-styleable>', t, flags=re.S):
        for a in NEW_FW_ATTRS:
            if re.search(r'<attr name="android:%s"' % a, m.group(2)): record.append(f'{m.group(1)} {a}')
if os.environ.get('SANITIZE_RECORD'):
    with open(os.environ['SANITIZE_RECORD'], 'w') as fh: fh.write(''.join(r + '\n' for r in sorted(set(record))))
for f in files:
    t = open(f, encoding='utf-8').read(); o = t
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    def dedup(m):
        seen = set(); out = []
        for line in re.split(r'(?=<attr )', m.group(0)):
            mm = re.match(r'<attr name="(android:\w+)"\s*/>', line)
            if mm:
                if mm.group(1) in seen: line = line[mm.end():]
                seen.add(mm.group(1))
            out.append(line)
        return ''.join(out)
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedup, t, flags=re.S)
    t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="(android:\w+)" format="[^"]*"', r'<attr name="\1"', t)
    if '/layout' in f.replace(os.sep, '/'):
        t = re.sub(r'"@id/', '"@+id/', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
    t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
    if t != o: open(f, 'w', encoding='utf-8').write(t)
print(f'{len(files)} files, {len(macros)} macros inlined')
