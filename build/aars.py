#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Maven resolves AARs but puts none on a class path. This script unpacks the AARs that
maven-dependency-plugin copied to target/aars/{main,test}: their classes go to target/classes
(test AARs to target/test-classes), the two libraries published against android.support are
jetified on the way (build/Jetify.java), and their res folders are made readable for Debian's
aapt v1. Then one aapt run links the app's res with every library's res, writes R for the app
and each library package, and the resource apk that Robolectric loads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
framework = sys.argv[2]
target = os.path.join(base, 'target')
JETIFY = ('dagger-android-support', 'ratingdialog')


def framework_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z_]+)', out))


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA|MF)$', n) or n == 'module-info.class':
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(z.read(n))


def fix_values(text, attrs):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for k, v in macros.items():
        text = text.replace('@macro/' + k, v)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    # android:* attributes the API 29 framework lacks
    def known(m):
        return m.group(0) if m.group(2) in attrs else ''
    text = re.sub(r'\s*<item name="(android):([A-Za-z_]+)"[^>]*>[^<]*</item>', known, text)
    text = re.sub(r'\s*<attr\b[^>]*?name="(android):([A-Za-z_]+)"[^>]*/>', known, text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            s = a.group(0)
            if name.startswith('android:'):
                s = re.sub(r'\s+format="[^"]*"', '', s)
            return s
        return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def fix_xml(text, attrs):
    text = text.replace('"@id/', '"@+id/')

    def known(m):
        return m.group(0) if m.group(1) in attrs else ''
    return re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"', known, text)


def copy_res(src, dest, attrs):
    for d in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)', d)
        if v and int(v.group(1)) > 29:
            continue
        for f in glob.glob(os.path.join(src, d, '*')):
            out = os.path.join(dest, d, os.path.basename(f))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith('.xml'):
                text = open(f, encoding='utf-8').read()
                text = fix_values(text, attrs) if d.startswith('values') else fix_xml(text, attrs)
                open(out, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(f, out)


def unpack(kind, classes, resdirs, packages, attrs):
    for aar in sorted(glob.glob(os.path.join(target, 'aars', kind, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        work = os.path.join(target, 'aar-unpacked', name)
        shutil.rmtree(work, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(work)
        jars = [os.path.join(work, 'classes.jar')] + glob.glob(os.path.join(work, 'libs', '*.jar'))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            if name.startswith(JETIFY):
                jetified = jar + '.jetified.jar'
                subprocess.run(['java', '-cp', os.pathsep.join(glob.glob(os.path.join(target, 'build-tools', '*.jar'))),
                                os.path.join(base, 'build', 'Jetify.java'), jar, jetified], check=True)
                jar = jetified
            extract_jar(jar, classes)
        res = os.path.join(work, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(target, 'aar-res', name)
            shutil.rmtree(fixed, ignore_errors=True)
            copy_res(res, fixed, attrs)
            resdirs.append(fixed)
            manifest = open(os.path.join(work, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))


def main():
    attrs = framework_attrs()
    stamp = os.path.join(target, 'aars.stamp')
    listing = '\n'.join(sorted(os.listdir(os.path.join(target, 'aars', 'main')) + os.listdir(os.path.join(target, 'aars', 'test'))))
    resdirs, packages = [], []
    if os.path.exists(stamp) and open(stamp).read().split('\n--\n')[0] == listing:
        saved = open(stamp).read().split('\n--\n')
        resdirs, packages = saved[1].split('\n'), saved[2].split('\n')
    else:
        unpack('main', os.path.join(target, 'classes'), resdirs, packages, attrs)
        unpack('test', os.path.join(target, 'test-classes'), [], [], attrs)
        open(stamp, 'w').write('\n--\n'.join([listing, '\n'.join(resdirs), '\n'.join(packages)]))
    r = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(r, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in resdirs:
        cmd += ['-S', d]
    pkgs = sorted(set(p for p in packages if p != 'com.garlenix.twitter.mediaexplorer'))
    cmd += ['--custom-package', 'com.garlenix.twitter.mediaexplorer', '--extra-packages', ':'.join(pkgs),
            '-J', r, '-F', os.path.join(target, 'res.apk')]
    subprocess.run(cmd, check=True)


main()
