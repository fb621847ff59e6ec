#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars/{main,test}: its classes.jar and libs/*.jar
   go straight into target/classes (test-only AARs into target/test-classes), its res/ into target/aar-res/<name>.
2. Rewrites those unpacked resources (never the registry's copies) into what Debian's aapt (API 29) accepts.
3. Runs aapt: R.java for gr.belmenix.app and every library package with resources, and target/resources.ap_,
   the resource APK that Robolectric loads. Comments are stripped from R.java to keep kotlinc fast."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
STAMP = f'{T}/aars/.unpacked'


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/') or re.match(r'META-INF/([^/]+\.(SF|RSA|DSA)|MANIFEST\.MF)$', n):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(n))


def unpack(aar, classes, resdir):
    """Returns the package name of the AAR when it carries resources."""
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == 'classes.jar' or n.startswith('libs/') and n.endswith('.jar'):
                unpack_jar(z.read(n), classes)
        manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace') if 'AndroidManifest.xml' in names else ''
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if res:
            for n in res:
                out = os.path.join(resdir, name, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(z.read(n))
    m = re.search(r'package="([^"]+)"', manifest)
    return (m.group(1) if m and rtxt.strip() else None), (os.path.join(resdir, name, 'res') if res else None)


STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)


MACROS = {}


def expand_macros(text):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)


def fix_values(text, extra_attrs):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = expand_macros(text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">\s*([-0-9.]+)\s*</dimen>', r'<item type="dimen" name="\1" format="float">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?<=>)', m.group(2)):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                n = a.group(1)
                if n == 'android:lStar':
                    extra_attrs.add('android_lStar')
                    line = line.replace('android:lStar', 'android_lStar')
                    n = 'android_lStar'
                if n in seen and '/>' in line:
                    continue
                seen.add(n)
                if n.startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return m.group(1) + ''.join(out) + m.group(3)
    text = STYLEABLE.sub(styleable, text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'@android:color/system_[a-z0-9_]+', '#FF808080', text)
    return text


def fix_other(text):
    text = expand_macros(text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'@android:color/system_[a-z0-9_]+', '#FF808080', text)
    return text


def fix_res(root, extra_attrs):
    for path in glob.glob(f'{root}/values*/*.xml'):
        with open(path, encoding='utf-8') as f:
            MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for path in glob.glob(f'{root}/**/*.xml', recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        folder = os.path.basename(os.path.dirname(path))
        new = fix_values(text, extra_attrs) if folder.startswith('values') else fix_other(text)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def main():
    main_aars = sorted(glob.glob(f'{T}/aars/main/*.aar'))
    test_aars = [a for a in sorted(glob.glob(f'{T}/aars/test/*.aar'))
                 if os.path.basename(a) not in {os.path.basename(m) for m in main_aars}]
    resdir = f'{T}/aar-res'
    listing = '\n'.join(main_aars + ['--'] + test_aars)
    packages, resdirs = [], []
    if not (os.path.exists(STAMP) and open(STAMP).read().split('\n==\n')[0] == listing):
        shutil.rmtree(resdir, ignore_errors=True)
        extra_attrs = set()
        for aars, classes in ((main_aars, f'{T}/classes'), (test_aars, f'{T}/test-classes')):
            for aar in aars:
                pkg, res = unpack(aar, classes, resdir)
                if pkg:
                    packages.append(pkg)
                if res:
                    fix_res(res, extra_attrs)
                    resdirs.append(res)
        extra = f'{resdir}/extra/res/values'
        os.makedirs(extra, exist_ok=True)
        with open(f'{extra}/attrs.xml', 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                    ''.join(f'    <attr name="{a}" format="float"/>\n' for a in sorted(extra_attrs)) + '</resources>\n')
        resdirs.append(os.path.dirname(extra))
        with open(STAMP, 'w') as f:
            f.write(listing + '\n==\n' + ':'.join(sorted(set(packages))) + '\n==\n' + '\n'.join(resdirs))
    else:
        _, pk, rd = open(STAMP).read().split('\n==\n')
        packages, resdirs = pk.split(':'), rd.split('\n')
    rdir = f'{T}/generated-sources/r'
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for r in resdirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '-J', rdir, '--extra-packages', ':'.join(sorted(set(packages))),
            '-F', f'{T}/resources.ap_']
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    subprocess.run(cmd, check=True)
    for path in glob.glob(f'{rdir}/**/R.java', recursive=True):
        with open(path) as f:
            text = f.read()
        text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
        text = re.sub(r'\n\s*\n', '\n', text)
        with open(path, 'w') as f:
            f.write(text)


if __name__ == '__main__':
    sys.exit(main())
