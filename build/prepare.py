"""Build step before compiling (run by Maven in generate-sources):
stages the files of src/main/java, stubs/sdk/java and stubs/sdk/kotlin (as stubs/...) and src/test/java that build/sources.txt names, unpacks the dependencies' AARs
(classes into target/classes, resources rewritten for Debian's aapt v1), runs aapt for the
resource package and the R classes, and writes Robolectric's test_config.properties."""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(BASE, 'target')
SOURCES = sys.argv[2] if len(sys.argv) > 2 else os.path.join(BASE, 'build', 'sources.txt')
EXCLUDED = sys.argv[3] if len(sys.argv) > 3 else os.path.join(BASE, 'build', 'excluded.txt')
SRC = os.path.join(BASE, 'src', 'main', 'java')
STUBS = [os.path.join(BASE, 'stubs', 'sdk', 'java'), os.path.join(BASE, 'stubs', 'sdk', 'kotlin')]
TEST = os.path.join(BASE, 'src', 'test', 'java')
RES = os.path.join(BASE, 'src', 'main', 'res')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.dalvivo.ecommerce', 'com.dalvivo.seller', 'com.dalvivo.authentication',
                'com.dalvivo.common', 'com.dalvivo.notification', 'com.bidu']


def patterns(path):
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.startswith('#')]


def stage(staging, tops):
    include, exclude = patterns(SOURCES), patterns(EXCLUDED)
    wanted = {}
    for top in tops:
        for root, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), top)
                path = 'stubs/' + rel if top in STUBS else rel
                if any(fnmatch.fnmatch(path, p) for p in include) and not any(fnmatch.fnmatch(path, p) for p in exclude):
                    wanted[rel] = os.path.join(root, f)
    for root, _, files in os.walk(staging):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), staging)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel, src in wanted.items():
        dst = os.path.join(staging, rel)
        if not os.path.exists(dst) or os.path.getmtime(dst) < os.path.getmtime(src) or rel.endswith('App_HiltComponents.java'):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    trim_components(staging)


def staged(staging, fqn):
    path = os.path.join(staging, *fqn.split('.'))
    return os.path.exists(path + '.java') or os.path.exists(path + '.kt')


def trim_components(staging):
    """The staged App_HiltComponents.java lists only the injectors and modules of classes that are
    staged (the given file stays as it is)."""
    path = os.path.join(staging, 'com', 'dalvivo', 'App_HiltComponents.java')
    if not os.path.exists(path):
        return
    text = open(path, encoding='utf-8').read()
    missing = []
    for line in re.findall(r'^import (com\.dalvivo\.[\w.]+);\n', text, re.M):
        if not staged(staging, line):
            text = text.replace('import %s;\n' % line, '')
            missing.append(line.rsplit('.', 1)[1])
    missing += [f for f in set(re.findall(r'\bcom\.dalvivo(?:\.[a-z_]\w*)+\.[A-Z]\w*', text)) if not staged(staging, f)]
    missing += [n for n in set(re.findall(r'(?<![\w.])[A-Z]\w*', text))
                if staged(SRC, 'com.dalvivo.' + n) and not staged(staging, 'com.dalvivo.' + n)]
    for name in missing:
        ref = r'(?<![\w.])%s(?:\.\w+)*?(?:\.class)?' % re.escape(name)
        text = re.sub(ref + r'\s*,\s*', '', text)
        text = re.sub(r',\s*' + ref + r'(?=\s*[}{\n])', '', text)
    open(path, 'w', encoding='utf-8').write(text)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    for name in re.findall(r'<item name="([^"]+)" type="fraction">', text):
        text = text.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
    # android: attrs that a library redeclares keep no format of their own
    text = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"[^>]*?/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)"[^>/]*>.*?</attr>', r'<attr name="\1"/>', text, flags=re.S)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return text


def fix_res(src, dst):
    """Copies one AAR's res/ so that aapt v1 reads it."""
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for root, _, files in os.walk(src):
        folder = os.path.basename(root)
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) > 30:
            continue
        for f in files:
            out = os.path.join(dst, os.path.relpath(root, src), f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(os.path.join(root, f), out)
                continue
            text = open(os.path.join(root, f), encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            for _ in range(3):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith('values'):
                text = fix_values(text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            open(out, 'w', encoding='utf-8').write(text)


def unpack_aars():
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', name)
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(os.path.join(out, 'raw'))
            if os.path.isdir(os.path.join(out, 'raw', 'res')):
                fix_res(os.path.join(out, 'raw', 'res'), os.path.join(out, 'res'))
            open(stamp, 'w').close()
        jars = [os.path.join(out, 'raw', 'classes.jar')] + glob.glob(os.path.join(out, 'raw', 'libs', '*.jar'))
        extracted = os.path.join(classes, 'META-INF', 'aar-' + name)
        for jar in [] if os.path.exists(extracted) else jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            z.extract(entry, classes)
        os.makedirs(extracted, exist_ok=True)
        manifest = open(os.path.join(out, 'raw', 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
            packages.append(package)
    return res_dirs, packages


def aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', '30',
           '-M', MANIFEST, '-I', FRAMEWORK] + (['-S', RES] if os.path.isdir(RES) else [])
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--extra-packages', ':'.join(APP_PACKAGES + sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar=%s;' % m.group(1))
            open(r, 'w', encoding='utf-8').write(text)


def processors():
    """Compiles build/KeepGivenProcessor.java, which kapt runs in place of Dagger's and Hilt's processors."""
    classpath = open(os.path.join(TARGET, 'classpath.txt')).read().strip()
    subprocess.run(['javac', '-nowarn', '-d', os.path.join(TARGET, 'classes'), '-cp', classpath,
                    os.path.join(BASE, 'build', 'KeepGivenProcessor.java')], check=True)


def test_config():
    out = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_custom_package=com.dalvivo\n')


def drop_previous_build():
    """Deletes the app's classes of an earlier build: kapt's writer drops every type that the class
    path already holds, so a factory compiled last time would not be written again."""
    for top in ('com/dalvivo', 'com/torvefen', 'com/dravilor', 'com/bidu'):
        shutil.rmtree(os.path.join(TARGET, 'classes', top), ignore_errors=True)
    for folder in ('kotlin-classes', 'kapt-output', 'maven-status'):
        shutil.rmtree(os.path.join(TARGET, folder), ignore_errors=True)


def drop_regenerated():
    """Deletes what kapt wrote again of the given sources (Dagger's module factories, Hilt's injectors)."""
    staging = os.path.join(TARGET, 'staging')
    given = set()
    for root, _, files in os.walk(staging):
        for f in files:
            given.add(os.path.splitext(os.path.relpath(os.path.join(root, f), staging))[0])
    for root, _, files in os.walk(os.path.join(TARGET, 'generated-sources', 'kapt')):
        for f in files:
            rel = os.path.splitext(os.path.relpath(os.path.join(root, f), os.path.join(TARGET, 'generated-sources', 'kapt')))[0]
            if rel.split(os.sep, 1)[-1] in given:
                os.remove(os.path.join(root, f))


if __name__ == '__main__' and SOURCES == '--drop-regenerated':
    drop_regenerated()
elif __name__ == '__main__':
    drop_previous_build()
    stage(os.path.join(TARGET, 'staging'), [SRC] + STUBS)
    stage(os.path.join(TARGET, 'test-staging'), (TEST,))
    res_dirs, packages = unpack_aars()
    aapt(res_dirs, packages)
    processors()
    test_config()
