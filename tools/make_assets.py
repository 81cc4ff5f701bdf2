#!/usr/bin/python3
"""Placeholder asset generator (stand-in art: plain shapes, silent sound; no real art).

Finds every asset name the Java sources under src/main/java name as a string literal ending in
.png .jpg .json .mp3 .mid (comments are skipped; frame keys such as "01.png" are not assets), plus
font_fc.ttf, and writes a placeholder for it into src/main/assets. By default only missing files
are written, so re-running after new tables land only adds their sprites and icons; --all
regenerates every file and rewrites those whose bytes differ. Needs PIL (Debian: python3-pil).

Size choices (scene is 480x800, 1 image px = 1 scene px), from the layout code:
  common_map_main_*.jpg, common_map_sub.jpg 480x800  map centred in the window (CPos/CBPos); the
      status and menu are laid out over the whole window
  q_b_*.jpg                480x406  battle background at (0,140) down to the command board top (546)
  banner.jpg               480x100  not placed by any code
  common_map_status.png    480x90   above the form's my-set buttons (y 90 with sub-weapons, else 110); with
      the 24 px AP bar above it, it ends at y=114, clear of the lists at y=120
  common_btn_stone.png     120x32   at (360,84): x360..480, text 32 px in from its left
  common_map_title.png     400x200  title panel centred on the map, 36 px up
  common_map_fog.png       480x240  translucent band scrolled horizontally over the map
  common_btn_menu.png      154x48   three across the bottom (left/centre/right); ends where the
      version button (H 40, 8 above) ends
  common_btn_ver.png       460x40   "あたらしいバージョン..." text 16 px
  common_list_small.png    460x80   quest list 400 px / 5 rows, reward list 560 px / 7 rows
  common_list_large.png    460x128  data lists 512 px / 4 rows, read-only lists 640 px / 5 rows
  common_list_slim.png     460x60   shop treasure rows at a 65 px pitch
  common_list_shop_data(_ex).png 460x124  result panels / smith rows at a 128 px pitch
  common_message.png       460x192  4 lines of 24 px + 12 px margin and the page mark
  common_btn_execute.png   230x60   CANCEL at (125,556) centred => 230 wide; page row 110+5+230+5+110
  common_btn_execute_small.png 110x60  sort at area.left, view at +115; list button rows at 60 px steps
  common_btn_execute_minimum.png 50x40  9 filter buttons at x=10+i*(W+1) within 460
  common_btn_execute_minimum2.png 64x24 team-SP gauge button in the 20 px row (10,520)-(470,540)
  common_btn_save_number.png 60x60  4x4 keypad at a 64 px pitch; DEL/OK at x=336
  common_btn_save_input.png 400x56  ID field at (40,236) above the keypad at y=300
  common_btn_shop_execute.png, common_btn_shop_extra.png 460x64  at x=10, extra rows 68 px apart
  common_btn_data_set.png 240x60, common_btn_data_set_subweapon.png 240x40 (fits the gap above the skill row), common_btn_data_set_chara.png 240x120: two per row;
      chara rows at 180, pad 125, equip at 300 / skill at 360, pad 185 => chara H = equip H + 60
  common_btn_data_set_chara_s.png 120x120  four per row, 3 rows from 180 (pad 40) above the page row 640
  common_btn_data_set_teamsp.png 480x60  at (0,680)
  common_command(_teamsp).png 480x200  5x2 tiles of 84x84 at +(6,12), pitch 96x92
  command_type*_l.png      84x84    command tiles (5 x 84 + 4 x 12 + 2 x 6 = 480)
  command_type*_s.png      24x24    type marks beside sprites and in quest rows
  common_msg_*.png         128x32   pop-up words in battle
  m_*.png                  24x24    icons: buff icons are placed 24 px apart, inline message images
      sit in a 24 px square, list text starts 18+24+4 to the right
  q_s_*.png                64x64    quest symbols on the map (name drawn below); q_s_online 236x48,
      its label drawn inside it and the badge (e2.png, m_item_049.png: 24x24) after it
  enemy sprites (SignalEnemy names, e<N>.png) 80x80, centred in the 96 px enemy slot
  actorNN.png/.json        24 frames "00.png".."23.png" of 64x64 (8 actions x 3, 6x4 sheet); the
      tap area is (x-32, y-64, x+32, y)
  e_*.png/.json            6 frames "00.png".."05.png" of 96x96 in one row
  sounds: .mp3 10 silent MPEG-1 Layer III frames (48 kHz mono 32 kbit/s); .mid one-track SMF with
      a quarter-note rest; font_fc.ttf is a copy of DejaVuSans.ttf
"""

import argparse
import colorsys
import hashlib
import io
import json
import os
import re
import sys

from PIL import Image, ImageDraw, ImageFont

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
OUT = os.path.join(ROOT, "src", "main", "assets")
FONT_SRC = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"
FONT_BOLD = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"

NAME_RE = re.compile(r"^[A-Za-z0-9_][A-Za-z0-9_.-]*\.(png|jpg|json|mp3|mid)$")
FRAME_KEY_RE = re.compile(r"^\d+\.(png|json)$")

# type colours 0..2 (command tiles, type marks, enemies of that type)
TYPE_RGB = [(210, 60, 50), (50, 100, 220), (50, 160, 60)]

# fixed images: name -> (w, h, fill rgba, word or None, radius)
PANEL = {
    "common_map_status.png": (480, 90, (20, 30, 60, 200), None, 0),
    "common_map_title.png": (400, 200, (130, 30, 45, 255), None, 24),
    "common_message.png": (460, 192, (16, 24, 56, 235), None, 12),
    "common_list_small.png": (460, 80, (28, 44, 96, 235), None, 10),
    "common_list_large.png": (460, 128, (28, 44, 96, 235), None, 10),
    "common_list_slim.png": (460, 60, (40, 56, 110, 235), None, 10),
    "common_list_shop_data.png": (460, 124, (30, 70, 60, 235), None, 10),
    "common_list_shop_data_ex.png": (460, 124, (70, 40, 90, 235), None, 10),
    "common_command.png": (480, 200, (60, 45, 30, 235), None, 12),
    "common_command_teamsp.png": (480, 200, (80, 35, 100, 235), None, 12),
    "common_btn_execute.png": (230, 60, (40, 110, 210, 255), None, 12),
    "common_btn_execute_small.png": (110, 60, (30, 140, 170, 255), None, 12),
    "common_btn_execute_minimum.png": (50, 40, (60, 120, 190, 255), None, 8),
    "common_btn_execute_minimum2.png": (64, 24, (90, 100, 200, 255), None, 6),
    "common_btn_menu.png": (154, 48, (220, 120, 30, 255), None, 12),
    "common_btn_save_input.png": (400, 56, (70, 80, 110, 255), None, 8),
    "common_btn_save_number.png": (60, 60, (130, 70, 190, 255), None, 10),
    "common_btn_shop_execute.png": (460, 64, (40, 150, 70, 255), None, 12),
    "common_btn_shop_extra.png": (460, 64, (30, 130, 120, 255), None, 12),
    "common_btn_data_set.png": (240, 60, (60, 90, 140, 255), None, 10),
    "common_btn_data_set_chara.png": (240, 120, (70, 100, 150, 255), None, 12),
    "common_btn_data_set_chara_s.png": (120, 120, (70, 100, 150, 255), None, 12),
    "common_btn_data_set_subweapon.png": (240, 40, (90, 80, 140, 255), None, 10),
    "common_btn_data_set_teamsp.png": (480, 60, (120, 70, 140, 255), None, 10),
    "common_btn_stone.png": (120, 32, (190, 50, 140, 255), None, 10),
    "common_btn_ver.png": (460, 40, (200, 50, 50, 255), None, 10),
    "common_msg_overkill.png": (128, 32, (140, 40, 170, 255), "OVERKILL", 8),
    "common_msg_excellent.png": (128, 32, (200, 150, 20, 255), "EXCELLENT", 8),
    "common_msg_good.png": (128, 32, (40, 150, 60, 255), "GOOD", 8),
    "common_msg_bad.png": (128, 32, (110, 110, 110, 255), "BAD", 8),
    "common_msg_death.png": (128, 32, (60, 20, 70, 255), "DEATH", 8),
    "common_msg_critical.png": (128, 32, (210, 40, 40, 255), "CRITICAL", 8),
}

# icon colours by name prefix (m_<prefix>...)
ICON_RGB = {
    "acce": (220, 100, 170), "armor": (140, 150, 170), "book": (150, 100, 60), "coin": (230, 190, 40),
    "food": (230, 130, 50), "gauntlet": (160, 140, 120), "gem": (60, 200, 220), "item": (220, 210, 80),
    "mat": (130, 150, 60), "other": (150, 150, 150), "shield": (100, 130, 170), "skill": (150, 90, 220),
    "stone": (220, 60, 180), "t": (235, 235, 235), "treasure": (200, 150, 60), "we": (190, 200, 210),
}

# icons of one family that a list tells apart by the icon alone (medal costs in the prize lists)
ICON_HUE = {
    "m_other_012.png": (240, 170, 30), "m_other_012b.png": (140, 60, 200),       # うそつき / つみびとのはな
    "m_acce_002c.png": (220, 50, 50), "m_acce_002d.png": (50, 90, 230), "m_acce_002e.png": (40, 170, 70),  # こせん
    "m_food_022.png": (250, 130, 200), "m_food_008.png": (110, 60, 30),          # キャンディ / チョコレート
    "m_item_014.png": (255, 245, 170), "m_item_019.png": (90, 90, 110),          # ひかりのかけら / かげのこいし
}

EFFECT_RGB = {
    "cut": (235, 235, 245), "slice": (210, 220, 255), "pik": (255, 245, 170), "blw": (230, 150, 70),
    "clush": (200, 120, 60), "fire": (240, 80, 30), "flare": (255, 150, 40), "ice": (120, 230, 255),
    "thunder": (250, 230, 60), "water": (60, 130, 240), "earth": (150, 110, 60), "force": (250, 250, 250),
    "mana": (170, 100, 240), "evil": (110, 40, 140), "tenken": (240, 210, 90), "sakura": (250, 160, 200),
    "heal": (90, 230, 120), "crow": (70, 70, 80), "tusk": (240, 235, 210), "poison": (140, 200, 60),
    "dispel": (170, 220, 255), "charge": (255, 230, 90), "sp": (255, 200, 60), "kira": (255, 255, 180),
}

CHARA_FRAME = 64
CHARA_COLS = 6
CHARA_FRAMES = 24          # SignalCharaAction: 8 actions x FRAME_MAX 3, keys 00..23
EFFECT_FRAME = 96
EFFECT_FRAMES = 6          # SignalEffectAction(Loop): key = frame-1, ends at the first missing key


def java_literals(text):
    """String literals of one Java source, comments skipped."""
    i, n = 0, len(text)
    while i < n:
        if text.startswith("//", i):
            j = text.find("\n", i)
            i = n if j < 0 else j
        elif text.startswith("/*", i):
            j = text.find("*/", i + 2)
            i = n if j < 0 else j + 2
        elif text.startswith('"""', i):
            j = text.find('"""', i + 3)
            j = n if j < 0 else j
            yield text[i + 3:j]
            i = j + 3
        elif text[i] in "\"'":
            q, j, buf = text[i], i + 1, []
            while j < n and text[j] != q and text[j] != "\n":
                if text[j] == "\\":
                    buf.append(text[j:j + 2])
                    j += 2
                else:
                    buf.append(text[j])
                    j += 1
            if q == '"':
                yield "".join(buf)
            i = j + 1
        else:
            i += 1


def scan_sources():
    """name -> set of source file names that name it; also enemy sprite name -> type."""
    names, enemy_type = {}, {}
    for d, _, files in os.walk(SRC):
        for f in sorted(files):
            if not f.endswith(".java"):
                continue
            with open(os.path.join(d, f), encoding="utf-8") as fh:
                text = fh.read()
            for lit in java_literals(text):
                if NAME_RE.match(lit) and not FRAME_KEY_RE.match(lit):
                    names.setdefault(lit, set()).add(f)
            if f == "SignalEnemy.java":
                # rows start (ID, "image.png", "caption", TYPE, ...
                for m in re.finditer(r'\(\s*\d+\s*,\s*"([^"]+\.png)"\s*,\s*"[^"]*"\s*,\s*(\d+)\s*,', text):
                    enemy_type.setdefault(m.group(1), int(m.group(2)))
    return names, enemy_type


def seed(name):
    return int(hashlib.md5(name.encode("utf-8")).hexdigest()[:8], 16)


def hsv(h, s, v, a=255):
    r, g, b = colorsys.hsv_to_rgb(h % 1.0, s, v)
    return (int(r * 255), int(g * 255), int(b * 255), a)


def shade(rgb, f, a=255):
    """Lighten (f > 0) or darken (f < 0) an rgb colour."""
    if f >= 0:
        c = [int(x + (255 - x) * f) for x in rgb[:3]]
    else:
        c = [int(x * (1 + f)) for x in rgb[:3]]
    return (c[0], c[1], c[2], a)


def number_in(name):
    m = re.search(r"(\d+)", name)
    return int(m.group(1)) if m else seed(name) % 97


def png(img):
    buf = io.BytesIO()
    img.save(buf, "PNG", optimize=True)
    return buf.getvalue()


def jpg(img):
    buf = io.BytesIO()
    img.convert("RGB").save(buf, "JPEG", quality=40, optimize=True)
    return buf.getvalue()


_fonts = {}


def font(size):
    if size not in _fonts:
        try:
            _fonts[size] = ImageFont.truetype(FONT_BOLD, size)
        except OSError:
            _fonts[size] = ImageFont.load_default()
    return _fonts[size]


def word(draw, box, text, size):
    """White word with a black shadow, centred in box."""
    f = font(size)
    l, t, r, b = draw.textbbox((0, 0), text, font=f)
    x = box[0] + (box[2] - box[0] - (r - l)) / 2 - l
    y = box[1] + (box[3] - box[1] - (b - t)) / 2 - t
    draw.text((x + 1, y + 1), text, font=f, fill=(0, 0, 0, 255))
    draw.text((x, y), text, font=f, fill=(255, 255, 255, 255))


def rounded(w, h, fill, radius, text=None, text_size=None):
    img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    border = 2 if min(w, h) >= 30 else 1
    # dark panels get a light edge, bright buttons a dark one
    edge = shade(fill, 0.35) if max(fill[:3]) < 100 else shade(fill, -0.45)
    d.rounded_rectangle((0, 0, w - 1, h - 1), radius=radius, fill=fill, outline=edge, width=border)
    if text:
        word(d, (0, 0, w, h), text, text_size or max(10, int(h * 0.5)))
    return img


def disc(w, h, fill, box=None, edge=True):
    img = Image.new("RGBA", (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    d.ellipse(box or (0, 0, w - 1, h - 1), fill=fill, outline=shade(fill, -0.5) if edge else None, width=1)
    return img


# ---------------------------------------------------------------- backgrounds (JPEG)

def background(name):
    n = number_in(name)
    if name.startswith("common_map_"):
        w, h = 480, 800
        hue = 0.6 if "sub" in name else n * 0.137 + 0.25
        land = (40, 170, 440, 720)
    elif name.startswith("q_b_"):
        w, h = 480, 406
        hue = n * 0.173 + (0.5 if "_e" in name else 0.05)
        land = (-60, 150, 540, 560)
    elif name == "banner.jpg":
        w, h, hue, land = 480, 100, 0.08, (20, 15, 460, 85)
    else:
        w, h, hue, land = 480, 800, seed(name) / 2 ** 32, (40, 170, 440, 720)
    img = Image.new("RGB", (w, h), hsv(hue, 0.35, 0.22)[:3])
    ImageDraw.Draw(img).ellipse(land, fill=hsv(hue, 0.35, 0.34)[:3])
    return jpg(img)


# ---------------------------------------------------------------- single images (PNG)

def image(name, enemy_names, enemy_type):
    if name in PANEL:
        w, h, fill, text, radius = PANEL[name]
        return png(rounded(w, h, fill, radius, text, 15 if text else None))
    if name == "common_map_fog.png":
        return png(disc(480, 240, (235, 240, 250, 70), edge=False))
    m = re.match(r"command_type(\d)_([ls])\.png$", name)
    if m:
        t = (int(m.group(1)) - 1) % 3
        if m.group(2) == "l":
            return png(rounded(84, 84, TYPE_RGB[t] + (255,), 14, m.group(1), 40))
        return png(disc(24, 24, TYPE_RGB[t] + (255,)))
    if name.startswith("q_s_"):
        stem = name[4:-4]
        if stem == "online":
            # wide enough for the label drawn 45 px in ("コロセウムかいさい", 9 x 20 px), so the badge
            # placed at the image's right edge starts after it
            return png(rounded(236, 48, (20, 110, 150, 255), 24))
        special = {"alchemy": (40, 170, 150), "smith": (230, 120, 40), "trial": (230, 200, 50)}
        if stem in special:
            fill = special[stem] + (255,)
        elif stem.startswith("ex"):
            fill = hsv(0.78 + number_in(stem) * 0.02, 0.55, 0.85)
        else:
            fill = hsv(number_in(stem) * 0.071, 0.6, 0.9)
        return png(disc(64, 64, fill, (4, 4, 59, 59)))
    if name in ICON_HUE:
        return png(disc(24, 24, ICON_HUE[name] + (255,), (1, 1, 22, 22)))
    if name == "e2.png":        # the colosseum's "しゅつげんちゅう!" badge, sized like m_item_049.png
        return png(disc(24, 24, hsv(seed(name) / 2 ** 32, 0.55, 0.8), (1, 1, 22, 22)))
    if name.startswith("m_"):
        prefix = re.match(r"m_([a-z]+)", name)
        base = ICON_RGB.get(prefix.group(1) if prefix else "", None)
        if base is None:
            base = hsv(seed(name) / 2 ** 32, 0.6, 0.85)[:3]
        return png(disc(24, 24, shade(base, (seed(name) % 7 - 3) * 0.07), (1, 1, 22, 22)))
    if name in enemy_names or re.match(r"e\d+[a-z]*\.png$", name):
        t = enemy_type.get(name)
        if "metal" in name:
            fill = (190, 195, 205, 255)
        elif t is not None and 0 <= t < 3:
            fill = TYPE_RGB[t] + (255,)
        else:
            fill = hsv(seed(name) / 2 ** 32, 0.55, 0.8)
        return png(disc(80, 80, fill, (6, 14, 73, 79)))
    # anything else: a small hashed square
    return png(rounded(48, 48, hsv(seed(name) / 2 ** 32, 0.5, 0.8), 8))


# ---------------------------------------------------------------- animation sheets

def chara_sheet(stem):
    hue = number_in(stem) * 0.127
    base = hsv(hue, 0.6, 0.85)[:3]
    rows = (CHARA_FRAMES + CHARA_COLS - 1) // CHARA_COLS
    img = Image.new("RGBA", (CHARA_COLS * CHARA_FRAME, rows * CHARA_FRAME), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    table = {}
    for k in range(CHARA_FRAMES):
        act, f = divmod(k, 3)   # sty dmg die mov atk air win spc
        x0, y0 = (k % CHARA_COLS) * CHARA_FRAME, (k // CHARA_COLS) * CHARA_FRAME
        fill = shade(base, 0.12 * f)
        box = [18, 10, 46, 63]
        if act == 1:            # dmg: reddish
            fill = shade((230, 90, 80), 0.1 * f)
        elif act == 2:          # die: grey, sinking
            fill = shade((110, 110, 120), -0.1 * f)
            box = [12, 30 + 8 * f, 52, 63]
        elif act == 3:          # mov: bob
            box[1] += 3 * (f % 2)
        elif act == 4:          # atk: lunge to the left (enemies are on the left)
            box[0] -= 4 * f
            box[2] -= 4 * f
        elif act == 5:          # air: up
            box[1] -= 6 + 2 * f
            box[3] -= 6 + 2 * f
        elif act == 6:          # win: hop
            box[3] -= 3 * f
        elif act == 7:          # spc: bright
            fill = shade(base, 0.3 + 0.15 * f)
        d.rounded_rectangle((x0 + box[0], y0 + box[1], x0 + box[2], y0 + box[3]), radius=9,
                            fill=fill, outline=shade(base, -0.55), width=2)
        table["%02d.png" % k] = [x0, y0, CHARA_FRAME, CHARA_FRAME]
    return png(img), table


def effect_sheet(stem):
    key = stem[2:] if stem.startswith("e_") else stem
    rgb = EFFECT_RGB.get(key) or hsv(seed(stem) / 2 ** 32, 0.6, 0.95)[:3]
    img = Image.new("RGBA", (EFFECT_FRAMES * EFFECT_FRAME, EFFECT_FRAME), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    table = {}
    c = EFFECT_FRAME // 2
    for k in range(EFFECT_FRAMES):
        r = 14 + k * (c - 18) // (EFFECT_FRAMES - 1)
        a = 230 - k * 25
        x0 = k * EFFECT_FRAME
        d.ellipse((x0 + c - r, c - r, x0 + c + r, c + r), fill=rgb[:3] + (a,))
        table["%02d.png" % k] = [x0, 0, EFFECT_FRAME, EFFECT_FRAME]
    return png(img), table


_sheets = {}


def sheet(stem):
    if stem not in _sheets:
        _sheets[stem] = chara_sheet(stem) if re.match(r"actor\d+$", stem) else effect_sheet(stem)
    return _sheets[stem]


# ---------------------------------------------------------------- sound

def silent_mp3(frames=10):
    # MPEG-1 Layer III, 32 kbit/s, 48 kHz, mono, no CRC: 144*32000/48000 = 96 bytes per frame.
    # All-zero side information (17 bytes) = no main data = silence.
    frame = bytes([0xFF, 0xFB, 0x14, 0xC4]) + bytes(92)
    return frame * frames


def silent_mid():
    # SMF format 0, one track, 96 ticks per quarter: tempo 120 bpm, a quarter-note rest, end of track.
    track = bytes([0x00, 0xFF, 0x51, 0x03, 0x07, 0xA1, 0x20, 0x60, 0xFF, 0x2F, 0x00])
    return (b"MThd" + (6).to_bytes(4, "big") + bytes([0, 0, 0, 1, 0, 96])
            + b"MTrk" + len(track).to_bytes(4, "big") + track)


# ---------------------------------------------------------------- main

def file_bytes(name, names, enemy_names, enemy_type):
    stem, ext = os.path.splitext(name)
    if ext == ".mp3":
        return silent_mp3()
    if ext == ".mid":
        return silent_mid()
    if ext == ".jpg":
        return background(name)
    if ext == ".json":
        return json.dumps(sheet(stem)[1], sort_keys=True, separators=(",", ":")).encode()
    if stem + ".json" in names:
        return sheet(stem)[0]
    return image(name, enemy_names, enemy_type)


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--all", action="store_true", help="regenerate every file, rewriting changed ones")
    args = ap.parse_args()

    names, enemy_type = scan_sources()
    enemy_names = {n for n, files in names.items() if "SignalEnemy.java" in files}
    os.makedirs(OUT, exist_ok=True)

    counts, written = {}, 0
    wanted = dict((n, None) for n in sorted(names))
    wanted["font_fc.ttf"] = None
    for name in wanted:
        path = os.path.join(OUT, name)
        if args.all or not os.path.exists(path):
            if name == "font_fc.ttf":
                with open(FONT_SRC, "rb") as fh:
                    data = fh.read()
            else:
                data = file_bytes(name, names, enemy_names, enemy_type)
            old = None
            if os.path.exists(path):
                with open(path, "rb") as fh:
                    old = fh.read()
            if old != data:
                with open(path, "wb") as fh:
                    fh.write(data)
                written += 1
        ext = os.path.splitext(name)[1][1:]
        counts[ext] = counts.get(ext, 0) + 1

    missing = [n for n in wanted if not os.path.exists(os.path.join(OUT, n))]
    bad_json = []
    for n in wanted:
        if n.endswith(".json"):
            try:
                with open(os.path.join(OUT, n), encoding="utf-8") as fh:
                    json.load(fh)
            except (OSError, ValueError):
                bad_json.append(n)
    extra = sorted(set(os.listdir(OUT)) - set(wanted))

    print("named in sources: %d (%s); written: %d" % (
        len(wanted), ", ".join("%s %d" % (k, counts[k]) for k in sorted(counts)), written))
    if extra:
        print("in assets but not named (left alone): %s" % " ".join(extra))
    if missing or bad_json:
        print("MISSING: %s BAD JSON: %s" % (missing, bad_json))
        return 1
    return 0


if __name__ == "__main__":
    sys.exit(main())
