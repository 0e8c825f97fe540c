#!/usr/bin/env python3
"""The Android part of the build, run by antrun in `initialize`:
1. puts each AAR's classes (classes.jar, libs/*.jar) into target/classes (test AARs: target/test-classes);
2. copies each AAR's res/ to target/aar-res/, with a plain pre-pass for Debian's aapt (API 29);
3. runs aapt over the app's manifest and res plus the AARs' res: R.java for every R package into
   target/generated-sources/r, compiled into target/classes, and the resource package Robolectric
   loads (target/resources.ap_);
4. writes com/android/tools/test_config.properties, which points Robolectric at that package.
Classes of libraries built on the old support library get the androidx names of the support classes they
use (what the Android build's Jetifier does), e.g. ARouter's ActivityCompat.
Usage: android.py BASEDIR TARGETDIR FRAMEWORK_RES_APK"""
import io, os, re, shutil, struct, subprocess, sys, zipfile

base, target, framework = sys.argv[1:4]
classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
aar_res = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')


# support-library class -> androidx class, for the support classes the libraries here reference
JETIFY = [(b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
          (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
          (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment')]


def jetify(data):
    """Rewrites the support-class names in a class file's constant pool (UTF-8 entries)."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = bytearray(data[:10]), 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for old, new in JETIFY:
                s = re.sub(re.escape(old) + rb'(?=[;$<]|$)' if not old.endswith(b'/') else re.escape(old), new, s)
            out += b'\x01' + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 5: 9, 6: 9}.get(tag, 5)
            out += data[i:i + size]
            i += size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:])


def extract_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.startswith('META-INF/') and not (
                    name.startswith('META-INF/services/') or name.endswith('.kotlin_module')):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            body = jar.read(name)
            if name.endswith('.class') and b'android/support/' in body:
                body = jetify(body)
            with open(out, 'wb') as f:
                f.write(body)


def too_new(folder):
    """Resource folders for platform versions above Debian's framework-res (API 29)."""
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29


def prepass(text, macros):
    """What aapt2 accepts and aapt v1 doesn't: <id> tags, android:lStar, macros, formats on android: attrs."""
    for _ in range(3):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item \1 type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s+android:lStar="[^"]*"|\s*<attr name="android:lStar"\s*/>', '', text)
    return re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)


packages = []
res_dirs = []
shutil.rmtree(aar_res, ignore_errors=True)
for aar in sorted(os.listdir(os.path.join(target, 'aar-files'))):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aar-files', aar)) as z:
        entries = z.namelist()
        dest = test_classes if name.startswith('test_') else classes
        for e in entries:
            if e == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', e):
                extract_jar(z.read(e), dest)
        r_txt = z.read('R.txt').decode() if 'R.txt' in entries else ''
        if not r_txt.strip() or name.startswith('test_'):
            continue
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        packages.append(package)
        res = os.path.join(aar_res, name)
        macros = {}
        for e in entries:
            if e.startswith('res/values') and e.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(e).decode('utf-8')))
        for e in entries:
            parts = e.split('/')
            if parts[0] != 'res' or e.endswith('/') or len(parts) != 3 or too_new(parts[1]):
                continue
            out = os.path.join(res, parts[1], parts[2])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(e)
            if e.endswith('.xml'):
                data = prepass(data.decode('utf-8'), macros)
                if parts[1].startswith('layout'):  # forward references to ids that the layout declares later
                    data = data.replace('"@id/', '"@+id/')
                data = data.encode('utf-8')
            with open(out, 'wb') as f:
                f.write(data)
        if os.path.isdir(res):
            res_dirs.append(res)

app_res = os.path.join(base, 'src', 'main', 'res')
with open(os.path.join(base, 'build', 'r-packages.txt')) as f:
    app_packages = [l.strip() for l in f if l.strip() and not l.startswith('#')]
extra = [p for p in dict.fromkeys(app_packages + packages) if p != 'com.ks.belvabex']
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
       '-J', gen, '-F', apk, '--extra-packages', ':'.join(extra)]
# aapt v1 reads the last -S first: the libraries', then pins for the library-only types, then the app's
for d in res_dirs + [os.path.join(base, 'build', 'lib-pins'), app_res]:
    cmd += ['-S', d]
assets = os.path.join(base, 'src', 'main', 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)

# the R classes are compiled here, once, so that kotlinc and javac need not read their sources
r_files = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
# aapt v1 knows no android:lStar (the pre-pass drops it), but androidx.core's ColorStateListInflaterCompat reads
# R.styleable.ColorStateListItem_android_lStar: the styleable gets the framework attribute (0x01010647) back
for rf in r_files:
    text = open(rf).read()
    m = re.search(r'int\[\] ColorStateListItem = \{([^}]*)\}', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
    at = sum(1 for i in ids if i < 0x01010647)
    text = text[:m.start(1)] + ', '.join('0x%08x' % i for i in ids[:at] + [0x01010647] + ids[at:]) + text[m.end(1):]
    text = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= at)) + ';', text)
    text = text.replace('public static int ColorStateListItem_alpha',
                        'public static int ColorStateListItem_android_lStar = %d;\n        public static int ColorStateListItem_alpha' % at, 1)
    open(rf, "w").write(text)
with open(os.path.join(target, 'r-sources.txt'), 'w') as f:
    f.write('\n'.join(r_files))
subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes, '@' + os.path.join(target, 'r-sources.txt')],
               check=True)

config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ks.belvabex\n'
            % (apk, os.path.join(base, 'src', 'main', 'AndroidManifest.xml')))
