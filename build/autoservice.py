"""Writes the ServiceLoader files for the Kotlin classes marked @AutoService(Service::class).

javac's auto-service processor registers the Java classes and sees no Kotlin source, so this runs
after javac and adds its entries to the files it finds. Arguments: the source folder, the
META-INF/services folder.
"""
import os, re, sys

src, out = sys.argv[1:3]
services = {}
for root, _, files in os.walk(src):
    for name in files:
        if not name.endswith('.kt'):
            continue
        text = open(os.path.join(root, name), encoding='utf-8').read()
        package = re.search(r'^package\s+([\w.]+)', text, re.M).group(1)
        imports = dict((m.group(1).split('.')[-1], m.group(1))
                       for m in re.finditer(r'^import\s+([\w.]+)\s*$', text, re.M))
        for m in re.finditer(r'@AutoService\((\w+)::class\)[\s\S]*?\b(?:class|object)\s+(\w+)', text):
            service = imports.get(m.group(1), package + '.' + m.group(1))
            services.setdefault(service, set()).add(package + '.' + m.group(2))
os.makedirs(out, exist_ok=True)
for service, providers in services.items():
    path = os.path.join(out, service)
    if os.path.isfile(path):
        providers |= set(line.strip() for line in open(path) if line.strip())
    with open(path, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(providers)))
