#!/usr/bin/env python3
"""Writes the placeholder art: src/main/assets/mo/m001.mo .. m005.mo and mo/LOGO.png.

Every image is one solid shape (rect, rounded rect or ellipse), optionally with a word in a
built-in 5x7 font. Geometry is in the 480x800 design screen; see the callers named per file.
The .mo format is the tagged stream documented in app.engine.anim.AniReader.
Run from anywhere: python3 tools/make_placeholders.py
"""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'mo')
B32 = '0123456789ABCDEFGHIJKLMNOPQRSTUV'
FONT = dict(zip('0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ', (
    'EHJLPHE 4C4444E EH1248V V2421HE 26AIV22 VGU11HE 68GUHHE V124888 EHHEHHE EHHF12C EHHVHHH '
    'UHHUHHU EHGGGHE SIHHHIS VGGUGGV VGGUGGG EHGNHHF HHHVHHH E44444E 72222IC HIKOKIH GGGGGGV '
    'HRLLHHH HHPLJHH EHHHHHE UHHUGGG EHHHLID UHHUKIH FGGE11U V444444 HHHHHHE HHHHHA4 HHHLLLA '
    'HHA4AHH HHA4444 V1248GV').split()))
WHITE, BLACK = 0xFFFFFF, 0x000000
RECT, ROUND, OVAL = 0, 1, 2


def png(w, h, fill, shape=RECT, alpha=255, text=None, scale=2, tcol=WHITE):
    """RGBA PNG of one shape filling w x h, with text centred on it."""
    px = [[None] * w for _ in range(h)]
    for y in range(h):
        for x in range(w):
            if shape == OVAL:
                inside = ((x + .5 - w / 2) / (w / 2)) ** 2 + ((y + .5 - h / 2) / (h / 2)) ** 2 <= 1
            elif shape == ROUND:
                r = min(8, w // 4, h // 4)
                cx, cy = min(max(x, r), w - 1 - r), min(max(y, r), h - 1 - r)
                inside = (x - cx) ** 2 + (y - cy) ** 2 <= r * r
            else:
                inside = True
            if inside and alpha:
                px[y][x] = (fill, alpha)
    if text:
        tw, th = (6 * len(text) - 1) * scale, 7 * scale
        ox, oy = (w - tw) // 2, (h - th) // 2
        for i, ch in enumerate(text):
            if ch == ' ':
                continue
            for row, c in enumerate(FONT[ch]):
                bits = B32.index(c)
                for col in range(5):
                    if bits >> (4 - col) & 1:
                        for dy in range(scale):
                            for dx in range(scale):
                                px[oy + row * scale + dy][ox + (i * 6 + col) * scale + dx] = (tcol, 255)
    raw = b''.join(b'\0' + b''.join(struct.pack('>I', (p[0] << 8 | p[1]) if p else 0) for p in r) for r in px)
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


class Mo:
    def __init__(self):
        self.images, self.rects, self.groups = [], [], []

    def img(self, w, h, fill, **kw):
        """Adds an image and a rect covering it; returns the rect index."""
        self.images.append(['img%d' % len(self.images), png(w, h, fill, **kw)])
        self.rects.append([len(self.images) - 1, 0, 0, w, h])
        return len(self.rects) - 1

    def group(self, name, *frames):
        """frames: lists of nodes (rect, x, y[, alpha]); all nodes of a frame in one part."""
        g = [name]
        for i, nodes in enumerate(frames):
            ns = [[n[0], n[1], n[2], 0, n[3] if len(n) > 3 else 255] for n in nodes]
            w = max([n[1] + self.rects[n[0]][3] for n in ns] or [0])
            h = max([n[2] + self.rects[n[0]][4] for n in ns] or [0])
            g.append(['f%d' % i, w, h] + ([['p', 0] + ns] if ns else []))
        self.groups.append(g)

    def button(self, x, y, w, h, normal, pressed, text=None, scale=3):
        """Two frames: normal and pressed colours at the same place."""
        return [[(self.img(w, h, c, shape=ROUND, text=text, scale=scale), x, y)] for c in (normal, pressed)]

    def digits(self, w, h, fill, scale):
        return [[(self.img(w, h, fill, text=str(d), scale=scale), 0, 0)] for d in range(10)]

    def save(self, name):
        def enc(v):
            if isinstance(v, list):
                return b'V' + struct.pack('>i', len(v)) + b''.join(enc(e) for e in v)
            if isinstance(v, str):
                return b'S' + struct.pack('>H', len(v.encode())) + v.encode()
            if isinstance(v, bytes):
                return b'B' + struct.pack('>i', len(v)) + v
            return b'I' + struct.pack('>i', v)
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(enc([self.images, self.rects, self.groups]))


def m001():
    """Title (StartScene; GameStage draws group 0 frame 0 as its backdrop)."""
    m = Mo()
    m.group('bg', [(m.img(480, 800, 0x6EC6F0), 0, 0)], [(m.img(480, 110, 0x2E7D32), 0, 690)])
    m.group('cloud', *[[(m.img(w, h, WHITE, shape=OVAL, alpha=220), 0, y)] for w, h, y in
                       ((140, 44, 60), (100, 36, 130), (170, 50, 190))])
    # groups 2-6: idle critters; frame 0 waits, frames 1-3 hop
    for g, (x, y, c) in enumerate(((40, 300, 0xFF7043), (150, 330, 0xAB47BC), (216, 260, 0xFFCA28),
                                   (290, 330, 0x26A69A), (392, 300, 0x5C6BC0))):
        a, b = m.img(48, 48, c, shape=OVAL), m.img(48, 48, c | 0x404040, shape=OVAL)
        m.group('idle%d' % (g + 2), [(a, x, y)], [(a, x, y - 10)], [(b, x, y - 20)], [(a, x, y - 10)])
    # group 7: title buttons, absolute positions; 6/8/10 carry the code's own labels at their bottom
    m.group('buttons', *(m.button(60, 520, 160, 64, 0xF08C00, 0xA05A00, 'HELP')
                         + m.button(260, 520, 160, 64, 0x00897B, 0x004D40, 'SETUP')
                         + m.button(120, 400, 240, 90, 0xE53935, 0x8E1B18, 'START', 5)
                         + m.button(40, 610, 112, 80, 0x7E57C2, 0x4527A0)
                         + m.button(184, 610, 112, 80, 0x1E88E5, 0x0D47A1)
                         + m.button(328, 610, 112, 80, 0x8D6E63, 0x4E342E)))
    m.save('m001.mo')


def m002():
    """Settings / pause panel (GameStage, SoundToggleCallback, MusicToggleCallback)."""
    m = Mo()
    on, off = (0x43A047, 0x1B5E20), (0x757575, 0x424242)
    m.group('panel', [(m.img(360, 400, 0x37474F, shape=ROUND), 60, 200)],
            [(m.img(360, 56, 0x263238, shape=ROUND, text='SETUP', scale=3), 60, 200)],
            *(m.button(100, 280, 280, 64, *on, text='SOUND ON') + m.button(100, 280, 280, 64, *off, text='SOUND OFF')
              + m.button(100, 360, 280, 64, *on, text='MUSIC ON') + m.button(100, 360, 280, 64, *off, text='MUSIC OFF')
              + m.button(100, 440, 280, 56, 0xE53935, 0x8E1B18, 'QUIT') + [[], []]
              + m.button(100, 516, 280, 56, 0x1E88E5, 0x0D47A1, 'BACK')))
    m.group('cloud', *[[(m.img(w, h, WHITE, shape=OVAL, alpha=200), 0, y)] for w, h, y in
                       ((130, 40, 40), (90, 30, 100), (160, 44, 150))])
    m.save('m002.mo')


def m003():
    """Board pieces (PetSprite), pop (EffectAnim), score digits (FlashEffect), result panel
    (ReviveDialog), item icons (ItemShop). Groups 0-2, 4, 5 are not drawn by the code."""
    m = Mo()
    groups = {}

    def block(c):  # a 44x42 cell; frames 1-3 pulse while selected
        a, b, s = m.img(40, 38, c, shape=ROUND), m.img(40, 38, c | 0x606060, shape=ROUND), m.img(36, 34, c, shape=ROUND)
        return [[(a, 2, 2)], [(b, 2, 2)], [(s, 4, 4)], [(b, 2, 2)]]
    for g, c in ((3, 0xE53935), (8, 0x43A047), (9, 0x1E88E5), (10, 0xFDD835), (11, 0x8E24AA), (16, 0x616161)):
        groups[g] = block(c)
    groups[6] = m.digits(18, 26, 0xFF6F00, 3)
    # drawn at (piece x, piece y + 16): centred on the cell, growing and fading
    groups[7] = [[(m.img(s, s, WHITE, shape=OVAL), 22 - s // 2, 5 - s // 2, 255 - 45 * k)]
                 for k, s in enumerate(range(16, 46, 6))]
    label = lambda t: m.img(6 * len(t) * 3 - 3, 21, 0, alpha=0, text=t, scale=3)
    groups[12] = ([[(m.img(432, 560, 0x37474F, shape=ROUND), 24, 150), (label('LEVEL'), 100, 215),
                    (label('BONUS'), 60, 426), (label('LEFT'), 60, 474), (label('SCORE'), 60, 520)],
                   [(m.img(300, 72, 0x43A047, shape=ROUND, text='CLEAR', scale=5), 90, 280)],
                   [(m.img(300, 72, 0xC62828, shape=ROUND, text='FAILED', scale=5), 90, 280)]]
                  + m.button(396, 162, 48, 48, 0xE53935, 0x8E1B18, 'X')
                  + m.button(100, 566, 280, 64, 0x5E35B1, 0x311B92)
                  + m.button(160, 640, 160, 56, 0x1E88E5, 0x0D47A1, 'OK'))
    groups[13] = m.digits(24, 36, 0x1565C0, 4)
    groups[14] = m.digits(18, 28, 0x2E7D32, 3)
    groups[15] = [[(m.img(56, 56, c, shape=ROUND, text=t), 0, 0)] for t, c in
                  (('BOMB', 0x424242), ('HMR', 0x6D4C41), ('UNDO', 0x00838F), ('FILL', 0x2E7D32), ('WILD', 0xAD1457))]
    for g in range(17):
        m.group('g%d' % g, *groups.get(g, []))
    m.save('m003.mo')


def m004():
    """Item shop (ItemShop): group 1. Frame 7's rect is the list pane; 3/4 and 5 sit at (0,0)
    because the shop draws them at each row."""
    m = Mo()
    m.group('g0')
    m.group('shop', [(m.img(440, 520, 0x5D4037, shape=ROUND), 20, 140),
                     (m.img(69, 21, 0, alpha=0, text='SHOP', scale=3), 40, 156)],
            *(m.button(404, 150, 44, 44, 0xE53935, 0x8E1B18, 'X')
              + m.button(0, 0, 58, 50, 0x43A047, 0x1B5E20, 'BUY', 2)
              + [[(m.img(394, 62, 0xFFF8E1, shape=ROUND), 0, 0)], [],
                 [(m.img(408, 440, 0x8D6E63), 36, 200)]]))
    m.save('m004.mo')


def m005():
    """Board messages: group 0 = combo words (ImageSprite, centred from rect.right), group 1 =
    target-reached banner (ScrollingFrames, slides from x 480 to -rect.right)."""
    m = Mo()
    m.group('words', *[[(m.img(24 * len(t) + 28, 48, c, shape=ROUND, text=t, scale=4), 0, 0)] for t, c in
                       (('GOOD', 0x43A047), ('GREAT', 0x1E88E5), ('SUPER', 0xFB8C00), ('PERFECT', 0xD81B60))])
    m.group('target', *[[(m.img(320, 56, c, shape=ROUND, text='TARGET', scale=5, tcol=BLACK), 0, 100)]
                        for c in (0xFDD835, 0xFFB300, 0xFB8C00)])
    m.save('m005.mo')


if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    for f in (m001, m002, m003, m004, m005):
        f()
    with open(os.path.join(OUT, 'LOGO.png'), 'wb') as f:
        f.write(png(200, 120, 0xFF9800, shape=ROUND, text='LOGO', scale=6))
