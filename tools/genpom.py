#!/usr/bin/env python3
"""Write pom.xml, android-deps/pom.xml and app-pom.xml from tools/pom.*.xml + tools/deps.tsv.
deps.tsv rows: groupId artifactId version packaging [scope]   (closure.py output)
AAR -> an <artifactItem> in android-deps (unpacked to android-deps/target/aar/G-A) and a
       system-scoped <dependency> on that classes.jar in the app module.
left-out.txt -> the <exclude>s of the first-commit files not yet in the build (app module).
jar -> an ordinary <dependency> with all transitive deps excluded (the closure is flat)."""
import os, sys
here = os.path.dirname(os.path.abspath(__file__)); root = os.path.dirname(here)
rows = [l.rstrip('\n').split('\t') for l in open(os.path.join(here, 'deps.tsv')) if l.strip() and not l.startswith('#')]
EXC = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
items, deps = [], []
for r in rows:
    g, a, v, pk = r[:4]
    scope = r[4] if len(r) > 4 else 'compile'
    if pk == 'aar':
        d = f'{g}-{a}'
        items.append(f'                <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type><destFileName>{d}.aar</destFileName></artifactItem>')
        deps.append(f'    <dependency><groupId>aar.{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><scope>system</scope><systemPath>${{aar.dir}}/{d}/classes.jar</systemPath></dependency>')
    elif pk in ('jar', 'bundle'):
        sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
        deps.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{sc}{EXC}</dependency>')
def gen(tmpl, out):
    t = open(os.path.join(here, tmpl)).read()
    lo = os.path.join(here, 'left-out.txt')
    left = [l.strip() for l in open(lo) if l.strip() and not l.startswith('#')] if os.path.exists(lo) else []
    t = t.replace('<!--@LEFT_OUT@-->', '\n'.join(f'                    <exclude>{x}</exclude>' for x in left))
    t = t.replace('<!--@AAR_ITEMS@-->', '\n'.join(items)).replace('<!--@DEPS@-->', '\n'.join(deps))
    os.makedirs(os.path.dirname(os.path.join(root, out)) or root, exist_ok=True)
    open(os.path.join(root, out), 'w').write(t)
gen('pom.root.xml', 'pom.xml'); gen('pom.android-deps.xml', 'android-deps/pom.xml'); gen('pom.app.xml', 'app-pom.xml')
print(f'{len(items)} AARs, {len(deps) - len(items)} jars', file=sys.stderr)
