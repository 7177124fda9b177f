"""Stand-in for NetEase mobsecurity's white-box cipher, the server's half of
stubs/com/netease/mobsecurity/interfacejni/MobsecCipher.java (same key and text form):
URL-safe Base64 of an 8-byte nonce + UTF-8 bytes XORed with SHA-256(key|nonce|counter) blocks.
Server modules import it to read the app's encryptString header or a record URL's key."""
import base64
import hashlib
import os

KEY = b"hh-mobsec-standin-key"


def _xor(nonce, data):
    out = bytearray()
    for block in range(0, (len(data) + 31) // 32):
        stream = hashlib.sha256(KEY + nonce + block.to_bytes(4, "big")).digest()
        chunk = data[block * 32:block * 32 + 32]
        out += bytes(a ^ b for a, b in zip(chunk, stream))
    return bytes(out)


def encrypt(text):
    nonce = os.urandom(8)
    return base64.urlsafe_b64encode(nonce + _xor(nonce, text.encode("utf-8"))).decode("ascii").rstrip("=")


def decrypt(token):
    raw = base64.urlsafe_b64decode(token + "=" * (-len(token) % 4))
    if len(raw) < 8:
        raise ValueError("cipher text too short")
    return _xor(raw[:8], raw[8:]).decode("utf-8")
