#!/usr/bin/env python3
"""Pin the resource ids that the code holds as numbers (RULES: "numeric ids in the code keep their
values") in src/main/res/values/public.xml, so that aapt gives those resources exactly those ids.

It collects every `int name = 2131…;` / `int name = 0x7f…;` in src/main/java (the id holders:
StringResIds, DrawableIds, ColorIds, StringIds, app/resid, app/ui/style, app/res, cardview, …),
takes the resource type from the id's type byte (TYPES below, as public.xml maps them), and looks
the name up among the resources of src/main/res and of the libraries' res
(android-deps/target/aapt/libres/*, made by the android-deps build: build it once first).
Each name that exists and is not pinned yet in any src/main/res/values*/*.xml gets a <public> line
appended to public.xml (the existing lines stay). Conflicts (one name on two ids, two names on one
id, a name pinned elsewhere under another id) are printed and not pinned.

    python3 tools/pin-ids.py            # add the missing pins, print a summary
    python3 tools/pin-ids.py --missing  # also list the held names that exist nowhere, with their holders
    python3 tools/pin-ids.py --dry-run  # change nothing
Rerun it when new holders appear, then rebuild android-deps (mvn -B -o install -pl android-deps -q).
"""
import glob, os, re, sys
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
LIBRES = os.path.join(ROOT, 'android-deps/target/aapt/libres')
PUBLIC = os.path.join(RES, 'values/public.xml')
IDS = os.path.join(RES, 'values/ids.xml')   # aapt v1 pins an id only if a values file declares it
# type byte of 0x7fTTEEEE -> aapt resource type (the types the holders use)
TYPES = {0x04: 'attr', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x0c: 'layout',
         0x0f: 'mipmap', 0x12: 'string', 0x13: 'style'}
# aapt v1 wants type 0x01 to be attr or empty ("First type is not attr!"), and places every type that
# has no <public> in the lowest free slot: with attr pinned at 0x04, each other type gets a slot here
# (one <public> at entry 0), leaving 0x01-0x03 empty.
TYPE_SLOTS = {'bool': 0x05, 'integer': 0x0a, 'interpolator': 0x0b, 'menu': 0x0d, 'anim': 0x0e,
              'plurals': 0x10, 'raw': 0x11, 'xml': 0x14, 'animator': 0x15, 'array': 0x16,
              'font': 0x17, 'fraction': 0x18, 'transition': 0x19, 'navigation': 0x1a}
FIELD = re.compile(r'\bint\s+(\w+)\s*=\s*(2131\d{6}|0x7[fF][0-9a-fA-F]{6})\s*;')


def held():
    """(name, type, id) -> [holder files] for every id field in the code."""
    out = defaultdict(list)
    for p in glob.glob(os.path.join(JAVA, '**', '*.*'), recursive=True):
        if not p.endswith(('.java', '.kt')):
            continue
        s = open(p, encoding='utf-8', errors='replace').read()
        for m in FIELD.finditer(s):
            v = int(m.group(2), 0)
            t = TYPES.get((v >> 16) & 0xff)
            if t is None:
                print('unknown type byte: %s = %#x in %s' % (m.group(1), v, p))
                continue
            out[(m.group(1), t, v)].append(os.path.relpath(p, JAVA))
    return out


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'plurals': 'plurals', 'fraction': 'fraction', 'drawable': 'drawable', 'id': 'id', 'attr': 'attr'}
TAG = re.compile(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|'
                 r'fraction|drawable|id|attr|item)(?=[\s/>])([^>]*)>')
NAME = re.compile(r'\bname\s*=\s*"([^"]+)"')
ITYPE = re.compile(r'\btype\s*=\s*"([^"]+)"')
PLUSID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def existing():
    """(type, name) -> [res roots] for the resources of src/main/res and every library res."""
    roots = [RES] + sorted(glob.glob(os.path.join(LIBRES, '*')))
    have = defaultdict(list)
    for root in roots:
        label = 'src/main/res' if root == RES else os.path.basename(root)
        for d in glob.glob(os.path.join(root, '*')):
            kind = os.path.basename(d).split('-')[0]
            for f in glob.glob(os.path.join(d, '*')):
                base = os.path.basename(f)
                if kind == 'values':
                    if not base.endswith('.xml'):
                        continue
                    s = open(f, encoding='utf-8', errors='replace').read()
                    s = re.sub(r'<!--.*?-->', '', s, flags=re.S)
                    for m in TAG.finditer(s):
                        tag, attrs = m.group(1), m.group(2)
                        n = NAME.search(attrs)
                        if not n or n.group(1).startswith('android:'):
                            continue
                        t = VALUE_TAGS.get(tag)
                        if tag == 'item':
                            it = ITYPE.search(attrs)
                            if not it:
                                continue   # an <item> of a style/array
                            t = it.group(1)
                        have[(t, n.group(1))].append(label)
                    for n in PLUSID.findall(s):
                        have[('id', n)].append(label + ' @+id')
                else:
                    name = base.split('.')[0]
                    have[(kind, name)].append(label)
                    if base.endswith('.xml'):
                        s = open(f, encoding='utf-8', errors='replace').read()
                        for n in PLUSID.findall(s):
                            have[('id', n)].append(label + ' @+id')
    return have


PUB = re.compile(r'<public\s+type="([^"]+)"\s+name="([^"]+)"\s+id="(0x[0-9a-fA-F]+)"\s*/>')


def pinned():
    """(type, name) -> id and id -> (type, name) over every <public> in src/main/res/values*/."""
    by_name, by_id = {}, {}
    for p in glob.glob(os.path.join(RES, 'values*', '*.xml')):
        for t, n, i in PUB.findall(open(p, encoding='utf-8').read()):
            by_name[(t, n)] = int(i, 16)
            by_id[int(i, 16)] = (t, n)
    return by_name, by_id


def main():
    dry = '--dry-run' in sys.argv
    if not os.path.isdir(LIBRES):
        sys.exit('%s missing: build android-deps once first' % LIBRES)
    fields, have = held(), existing()
    by_name, by_id = pinned()
    names = defaultdict(set)   # (type, resname) -> ids
    ids = defaultdict(set)     # id -> (type, resname)
    for (field, t, v) in fields:
        n = field   # R's field name; a style's (or attr's) resource name may have dots there
        if (t, n) not in have and (t, n.replace('_', '.')) in have:
            n = n.replace('_', '.')
        names[(t, n)].add(v)
        ids[v].add((t, n))
    conflicts, missing, add = [], [], []
    for (t, n), vs in sorted(names.items()):
        if len(vs) > 1:
            conflicts.append('%s/%s held as %s' % (t, n, ', '.join(hex(v) for v in sorted(vs))))
            continue
        v = next(iter(vs))
        if len(ids[v]) > 1:
            conflicts.append('%#x held as %s' % (v, ', '.join('%s/%s' % x for x in sorted(ids[v]))))
            continue
        if (t, n) in by_name:
            if by_name[(t, n)] != v:
                conflicts.append('%s/%s held as %#x, pinned as %#x' % (t, n, v, by_name[(t, n)]))
            continue
        if v in by_id:
            conflicts.append('%#x held as %s/%s, pinned as %s/%s' % ((v, t, n) + by_id[v]))
            continue
        if (t, n) not in have:
            missing.append((t, n, v))
            continue
        add.append((t, n, v))
    pinned_types = {t for (t, n) in by_name}
    for t in sorted({t for (t, n) in have} - set(TYPES.values()) - pinned_types):
        if t not in TYPE_SLOTS:
            conflicts.append('type %s has no slot in TYPE_SLOTS' % t)
            continue
        add.append((t, min(n for (tt, n) in have if tt == t), 0x7f000000 | TYPE_SLOTS[t] << 16))
    print('held: %d names, %d ids; pinned before: %d; to pin now: %d; missing: %d; conflicts: %d'
          % (len(names), len(ids), len(by_name), len(add), len(missing), len(conflicts)))
    for c in sorted(set(conflicts)):
        print('CONFLICT', c)
    if '--missing' in sys.argv:
        hold = defaultdict(set)
        for (field, t, v), files in fields.items():
            for f in files:
                hold[v].add(f)
        for t, n, v in missing:
            print('MISSING %s/%s %#x  (%s)' % (t, n, v, ', '.join(sorted(hold[v]))))
    if add and not dry:
        s = open(PUBLIC, encoding='utf-8').read()
        lines = ''.join('    <public type="%s" name="%s" id="%#010x" />\n' % (t, n, v)
                        for t, n, v in sorted(add, key=lambda x: x[2]))
        head = '    <!-- tools/pin-ids.py -->\n'
        if head not in s:
            lines = head + lines
        i = s.rindex('</resources>')
        open(PUBLIC, 'w', encoding='utf-8').write(s[:i] + lines + s[i:])
        # ids known only from a layout's @+id/: declare them in values/ids.xml
        decl = [n for t, n, v in add if t == 'id' and all(l.endswith('@+id') for l in have[(t, n)])]
        if decl:
            s = open(IDS, encoding='utf-8').read()
            i = s.rindex('</resources>')
            lines = ''.join('    <item name="%s" type="id" />\n' % n for n in sorted(decl))
            open(IDS, 'w', encoding='utf-8').write(s[:i] + lines + s[i:])


if __name__ == '__main__':
    main()
