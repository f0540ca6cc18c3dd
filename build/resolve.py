#!/usr/bin/env python3
"""Dev-time helper: highest-version-wins closure of Maven deps from POMs. Prints g:a:v:type lines."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
REPO = os.path.expanduser('~/.m2/repository')
CENTRAL = 'https://repo.maven.apache.org/maven2'
NS = '{http://maven.apache.org/POM/4.0.0}'
def path(g, a, v, ext): return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(g, a, v, ext='pom'):
    p = os.path.join(REPO, path(g, a, v, ext))
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        try:
            data = urllib.request.urlopen(f"{CENTRAL}/{path(g,a,v,ext)}", timeout=60).read()
        except Exception as e:
            return None
        open(p, 'wb').write(data)
    return p
def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.\-]', v)]
def t(e, n):
    x = e.find(NS + n)
    return x.text.strip() if x is not None and x.text else None
pomcache = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in pomcache: return pomcache[k]
    p = fetch(g, a, v)
    if not p: pomcache[k] = None; return None
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    par = root.find(NS + 'parent')
    parent = None
    if par is not None:
        parent = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if parent: props.update(parent['props']); props['project.parent.version'] = t(par, 'version')
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        if s is None: return s
        for _ in range(5): s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = dict(parent['dm']) if parent else {}
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dm[(sub(t(d, 'groupId')), sub(t(d, 'artifactId')))] = sub(t(d, 'version'))
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        sc = t(d, 'scope') or 'compile'
        if sc not in ('compile', 'runtime') or t(d, 'optional') == 'true': continue
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or dm.get((dg, da))
        if not dv: continue
        dv = dv.strip('[]()').split(',')[0]
        deps.append((dg, da, dv))
    r = {'packaging': t(root, 'packaging') or 'jar', 'deps': deps, 'props': props, 'dm': dm}
    pomcache[k] = r
    return r
def main():
    roots = [l.split() [0] for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    exclude = set(sys.argv[2].split(',')) if len(sys.argv) > 2 else set()
    pinned = {}
    best = {}
    for r in roots:
        g, a, v = r.split(':')[:3]
        best[(g, a)] = v; pinned[(g, a)] = v
    changed = True
    while changed:
        changed = False
        for (g, a), v in list(best.items()):
            p = pom(g, a, v)
            if not p: continue
            for dg, da, dv in p['deps']:
                if f'{dg}:{da}' in exclude or dg in exclude: continue
                cur = best.get((dg, da))
                if (dg, da) in pinned: continue
                if cur is None or vkey(dv) > vkey(cur):
                    best[(dg, da)] = dv; changed = True
    for (g, a), v in sorted(best.items()):
        p = pom(g, a, v)
        pk = p['packaging'] if p else 'missing'
        if pk == 'bundle': pk = 'jar'
        print(f'{g}:{a}:{v}:{pk}')
if __name__ == "__main__": main()
