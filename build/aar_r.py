"""Writes an R class for each AAR from its R.txt, with the ids of the linked table.

An AAR's classes.jar holds no R class. A symbol that the linked table lacks (old AARs name some
that no resource defines) gets 0.
Arguments: the linked R.txt, the folder of unzipped AARs, the generated-sources folder.
"""
import os, re, sys, zipfile

linked_txt, aar_dir, out_dir = sys.argv[1:4]
linked = {}
for line in open(linked_txt):
    parts = line.split(None, 3)
    if len(parts) == 4:
        linked[(parts[1], parts[2])] = (parts[0], parts[3].strip())

done = set()
for name in sorted(os.listdir(aar_dir)):
    x = os.path.join(aar_dir, name)
    rtxt, manifest = os.path.join(x, 'R.txt'), os.path.join(x, 'AndroidManifest.xml')
    if not (os.path.isfile(rtxt) and os.path.isfile(manifest)) or os.path.getsize(rtxt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    jar = os.path.join(x, 'classes.jar')
    if package in done or (os.path.isfile(jar) and
                           package.replace('.', '/') + '/R.class' in zipfile.ZipFile(jar).namelist()):
        continue
    done.add(package)
    types = {}
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, rname, value = parts[0], parts[1], parts[2], parts[3].strip()
        if (rtype, rname) in linked:
            kind, value = linked[(rtype, rname)]
        elif kind == 'int[]':
            value = '{ }'
        else:
            value = '0'
        types.setdefault(rtype, []).append(f'    public static {kind} {rname} = {value};')
    path = os.path.join(out_dir, package.replace('.', '/'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for rtype, lines in types.items():
            f.write(f'  public static final class {rtype} {{\n' + '\n'.join(lines) + '\n  }\n')
        f.write('}\n')
