"""Stand-in for the app's back-end, which can't be had here: an HTTPS server that answers every
/android-api/*.php path the app posts to, computing each answer from the records in data.json,
and serves the post images in images/. Uploaded logos are kept in run/logos/<seo_id>.jpg.
Usage: python3 backend.py CERT_PEM KEY_PEM (it listens on 127.0.0.1:443)"""
import base64
import json
import os
import ssl
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
LOGOS = os.path.join(HERE, "run", "logos")
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    ACCOUNTS = json.load(f)["accounts"]


def with_image_url(post, host):
    """A stored image is a path of this server; the app gets its full address, or "" for none."""
    image = post["seo_post_image"]
    return dict(post, seo_post_image=image and "https://%s/%s" % (host, image))


def dashboard(account, form, host):
    posts = account["posts"]
    counts = dict(account["counters"], total_post_count=str(len(posts)),
                  total_enquires=str(len(account["enquiries"])),
                  total_posts_visits=str(sum(int(p["seo_post_views"]) for p in posts)))
    return {"dashboard": [counts]}


def post_details(account, form, host):
    found = [with_image_url(p, host) for p in account["posts"] if p["seo_post_id"] == form.get("seo_post_id")]
    return {"All_Post": found} if found else {"success": "no", "message": "No post with this id"}


def update_logo(account, form, host):
    image = base64.b64decode(form.get("logo_image", ""))
    if not image.startswith(b"\xff\xd8\xff"):
        return {"success": "no", "message": "The logo must be a JPEG image"}
    os.makedirs(LOGOS, exist_ok=True)
    with open(os.path.join(LOGOS, form["seo_id"] + ".jpg"), "wb") as out:
        out.write(image)
    name = form.get("logo_image_name", "")
    return {"success": "yes", "message": "Logo updated" + (" (%s)" % name if name else "")}


ANSWERS = {
    "user-dashboard.php": dashboard,
    "user-cln-exclusive.php": lambda account, form, host: {"cln": [account["cln"]]},
    "user-details.php": lambda account, form, host: {"user_details": [account["details"]]},
    "backend-android-user-post-details-step-2.php": lambda account, form, host: {"user_details": [account["details"]]},
    "user-post-details-step-2.php": post_details,
    "user-update-logo.php": update_logo,
    "user-all-post.php": lambda account, form, host: {"All_Post": [with_image_url(p, host) for p in account["posts"]]},
    "user-business-enquiry.php": lambda account, form, host: {"enquiry": account["enquiries"]},
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        answer = ANSWERS.get(self.path[len("/android-api/"):]) if self.path.startswith("/android-api/") else None
        if answer is None:
            return self.send_error(404)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = {name: values[0] for name, values in parse_qs(body).items()}
        account = ACCOUNTS.get(form.get("seo_id"))
        if account is None:
            reply = {"success": "no", "message": "No account with this id"}
        else:
            reply = answer(account, form, self.headers.get("Host"))
        self.send(json.dumps(reply).encode("utf-8"), "application/json")

    def do_GET(self):
        path = os.path.join(HERE, "images", os.path.basename(self.path))
        if not self.path.startswith("/images/") or not os.path.isfile(path):
            return self.send_error(404)
        with open(path, "rb") as image:
            self.send(image.read(), "image/png")

    def send(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(sys.argv[1], sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
