// Stand-in for the app's REST backend (commerce, community, stream, web, bank list) and its socket.io server.
'use strict';
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const { Server } = require('socket.io');

const HOST = '127.0.0.1';
const PORTS = {
  commerce: +(process.env.STUB_COMMERCE_PORT || 3001), // bidu_commerce_end_point
  community: +(process.env.STUB_COMMUNITY_PORT || 3002), // bidu_community_end_point
  stream: +(process.env.STUB_STREAM_PORT || 3003), // bidu_stream_end_point
  web: +(process.env.STUB_WEB_PORT || 3004), // bidu_web_end_point
  bank: +(process.env.STUB_BANK_PORT || 3005), // public_bank_end_point
  socket: +(process.env.STUB_SOCKET_PORT || 3006), // bidu_socket_end_point
};

// ---- store: collections of records, users, tokens, uploaded files ----
const store = {}; // collection name -> array of records
const tokens = new Map(); // token -> user id
const files = new Map(); // upload key -> { type, data }
const coll = (name) => (store[name] = store[name] || []);
const newId = () => crypto.randomBytes(12).toString('hex'); // 24 hex digits, like the app's "_id" values
const now = () => new Date().toISOString();
const seedAt = process.argv.indexOf('--seed');
if (seedAt > 0) {
  const seed = JSON.parse(fs.readFileSync(process.argv[seedAt + 1], 'utf8'));
  for (const [name, records] of Object.entries(seed)) {
    if (Array.isArray(records)) for (const r of records) { const id = String(r._id || r.id || newId()); coll(name).push(shape({ ...r, _id: id, id })); }
  }
}

// Path parts that are only prefixes, and names under which the app reads one collection.
const PREFIX = /^(api|mobile|public|v\d+)$/;
const CONTAINER = new Set(['home', 'explore', 'profile', 'search']);
const ALIAS = {
  'product-explores': 'products', 'shop-explores': 'shops', 'orders-seller': 'orders', 'voucher-buyer': 'vouchers',
  'category-buyer': 'categories', user: 'users', profile: 'users', 'home/search': 'products', 'carts/checkout': 'orders', 'orders-seller/create-order': 'orders',
};
const OWNED = new Set(['carts', 'orders', 'addresses', 'notification', 'notification-buyer', 'payments']); // always the caller's own
const PAGING = new Set(['page', 'limit', 'offset', 'sort', 'orderBy', 'sort_direction', 'random_number', 'is_paginate']);
const SEARCH = new Set(['keyword', 'search', 'text', 'name', 'tag', 'q']);
const VERB = /^(create|update|edit|delete|remove|list|get|add|post)-/;
// The app sends description_images as urls and reads them back as ImageDescription objects ({ url }).
function shape(body) {
  if (Array.isArray(body.description_images)) body.description_images = body.description_images.map((u) => (typeof u === 'string' ? { url: u } : u));
  return body;
}
const idLike = (s) => /^[0-9a-f]{24}$/i.test(s) || /^\d+$/.test(s) || /^[0-9a-f-]{36}$/i.test(s);

function findAny(id) {
  for (const [name, rs] of Object.entries(store)) {
    const r = rs.find((x) => x._id === id);
    if (r) return { name, r };
  }
  return null;
}
// A record references id when one of its fields (or a field's _id, or a list item) is that id, or it is owned by it.
const refs = (r, id) => r._owner === id || Object.entries(r).some(([k, v]) => k !== '_id' && k !== 'id' &&
  (v === id || (v && v._id === id) || (Array.isArray(v) && v.some((x) => x === id || (x && x._id === id)))));
// Output view of a record: internal "_" keys (other than _id) and passwords are left out.
// The owner is shown as the record's author/user, the User object that the app's models read under those names.
function view(r) {
  if (!r) return r;
  const out = Object.fromEntries(Object.entries(r).filter(([k]) => (k[0] !== '_' || k === '_id') && k !== 'password'));
  const owner = r._owner && coll('users').find((u) => u._id === r._owner);
  if (owner) { out.author = out.author || view(owner); out.user = out.user || view(owner); }
  return out;
}

// ---- HTTP helpers ----
class HttpError extends Error { constructor(status, message) { super(message); this.status = status; } }
function send(res, port, status, data, extra = {}, message) {
  const ok = status < 400;
  const body = port === PORTS.bank
    ? { code: ok ? '00' : String(status), desc: message || (ok ? 'success' : 'error'), data: ok ? data : null }
    : ok ? { success: true, message: message || 'OK', data, ...extra } : { success: false, code: status, message, data: null };
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8' });
  res.end(JSON.stringify(body));
}
function readBody(req) {
  return new Promise((resolve) => { const chunks = []; req.on('data', (c) => chunks.push(c)); req.on('end', () => resolve(Buffer.concat(chunks))); });
}
function parseMultipart(buf, boundary) {
  const parts = [];
  const delim = Buffer.from('--' + boundary);
  let pos = buf.indexOf(delim);
  while (pos !== -1 && buf.slice(pos + delim.length, pos + delim.length + 2).toString() !== '--') {
    const headEnd = buf.indexOf('\r\n\r\n', pos);
    const next = buf.indexOf(delim, headEnd + 4);
    if (headEnd < 0 || next < 0) break;
    const head = buf.slice(pos + delim.length + 2, headEnd).toString();
    const name = (head.match(/name="([^"]*)"/) || [])[1] || 'file';
    const filename = (head.match(/filename="([^"]*)"/) || [])[1];
    const type = ((head.match(/content-type:\s*([^\r\n;]+)/i) || [])[1] || '').trim();
    parts.push({ name, filename, type, data: buf.slice(headEnd + 4, next - 2) });
    pos = next;
  }
  return parts;
}
// Keeps a file and returns the media record the app reads (Media, MediaResponse, a plain url).
function keepFile(req, filename, type, data) {
  const key = newId() + '-' + (filename || 'file').replace(/[^\w.-]/g, '_');
  files.set(key, { type: type || 'application/octet-stream', data });
  const url = `http://${req.headers.host}/uploads/${key}`;
  const id = newId();
  return { _id: id, id, url, path: '/uploads/' + key, full_path: url, mimetype: type, mimeType: type, createdAt: now() };
}
// Multipart fields become body keys ("name[]" repeated becomes a list); file parts become media records.
function multipartBody(req, buf) {
  const boundary = (req.headers['content-type'].match(/boundary=("?)([^";]+)\1/) || [])[2];
  const body = {}; const media = [];
  for (const p of parseMultipart(buf, boundary)) {
    let value;
    if (p.filename !== undefined) { value = keepFile(req, p.filename, p.type, p.data); media.push(value); } else {
      value = p.data.toString();
      if (/json/.test(p.type) || /^[[{]/.test(value)) try { value = JSON.parse(value); } catch (e) { /* kept as text */ }
    }
    const key = p.name.replace(/\[\]$/, '');
    if (p.name.endsWith('[]')) (body[key] = body[key] || []).push(value);
    else body[key] = key in body ? [].concat(body[key], value) : value;
  }
  return { body, media };
}

// ---- users and tokens ----
function userOf(req) {
  const auth = req.headers.authorization;
  if (!auth) return null;
  const token = auth.replace(/^(Bearer|Bidu)\s+/i, '').trim();
  const user = coll('users').find((u) => u._id === tokens.get(token));
  if (!user) throw new HttpError(401, 'Unauthorized: unknown token');
  return user;
}
function signIn(user) { const token = crypto.randomBytes(24).toString('hex'); tokens.set(token, user._id); return token; }
function need(me) { if (!me) throw new HttpError(401, 'Unauthorized: sign in first'); return me; }

function auth(action, body, me) {
  const users = coll('users');
  if (/^register/.test(action)) {
    if (!body.email || !body.password) throw new HttpError(400, 'email and password are required');
    if (users.some((u) => u.email === body.email)) throw new HttpError(409, 'Email already registered');
    const id = newId();
    const user = { ...body, _id: id, id, userName: body.userName || body.name, createdAt: now(), updatedAt: now() };
    users.push(user);
    return { data: signIn(user) };
  }
  if (action === 'login') {
    const user = users.find((u) => (u.email === body.email || (body.phone && u.phone === body.phone)) && u.password === body.password);
    if (!user) throw new HttpError(401, 'Wrong email or password');
    return { data: signIn(user) };
  }
  if (/^(google|facebook|zalo)/.test(action)) { // social sign-in: the SDK stand-in's token names the account
    if (!body.accessToken) throw new HttpError(400, 'accessToken is required');
    const socialId = action.replace(/-v\d+$/, '') + ':' + body.accessToken;
    let user = users.find((u) => u._socialId === socialId);
    if (!user) { const id = newId(); user = { _id: id, id, _socialId: socialId, createdAt: now() }; users.push(user); }
    return { data: signIn(user) };
  }
  if (action === 'forgot-password') {
    if (!users.some((u) => u.email === body.email)) throw new HttpError(404, 'No account with this email');
    return { data: null, message: 'A reset code was sent to ' + body.email };
  }
  if (action === 'request-delete-account') { need(me)._deleteRequested = now(); return { data: null, message: 'Delete request received' }; }
  throw new HttpError(404, 'Not found: auth/' + action);
}

// Profile calls act on the signed-in user (User, Response<User>).
function profile(method, action, body, media, me, query) {
  if (method === 'GET' && action === 'me') return view(need(me));
  if (method === 'GET' && action === 'user') {
    const user = coll('users').find((u) => u._id === (query.userId || query.id));
    if (!user) throw new HttpError(404, 'User not found');
    return view(user);
  }
  if (action === 'change-password') {
    need(me);
    if (me.password !== body.currentPassword) throw new HttpError(400, 'Current password is wrong');
    me.password = body.newPassword;
    return null;
  }
  if (method === 'PUT' && /^update-(profile|avatar|image-cover)$|^body-measurements$/.test(action)) {
    need(me);
    const file = media[0];
    delete body.file;
    if (action === 'update-avatar' && file) me.avatar = file.url;
    if (action === 'update-image-cover' && file) me.cover = { ...file, ...body };
    else if (action === 'body-measurements') me.bodyMeasurement = { ...me.bodyMeasurement, ...body };
    else Object.assign(me, body);
    me.updatedAt = now();
    return view(me);
  }
  return undefined; // not a profile call: handled as a collection
}

// Verification by code (community verify/*, commerce buyers/*verify*) and of the identity card, on the signed-in user.
// A sent code is kept per kind (PHONE, EMAIL) and printed here, for a person to type; only that code verifies.
function verify(method, segs, body, me, query) {
  const action = segs[0] === 'verify' ? segs[1] : segs[0] === 'buyers' && /verify/.test(segs[1] || '') ? segs[1] : null;
  if (!action) return undefined;
  need(me);
  me._codes = me._codes || {};
  if (action === 'phone' || action === 'send-verify') { // GET verify/phone?phone=, POST buyers/send-verify { type, phone_number }
    const type = action === 'phone' ? 'PHONE' : String(body.type || '').toUpperCase();
    const to = type === 'EMAIL' ? me.email : action === 'phone' ? query.phone : body.phone_number;
    if (!/^(PHONE|EMAIL)$/.test(type) || !to) throw new HttpError(400, type === 'EMAIL' ? 'No email on this account' : 'A phone number is required');
    const code = String(crypto.randomInt(1000000)).padStart(6, '0');
    me._codes[type] = { code, to };
    console.log('code for', to, code);
    return null;
  }
  if (action === 'confirm' || action === 'verify') { // POST verify/confirm { code }, POST buyers/verify { type, code }
    const type = action === 'confirm' ? 'PHONE' : String(body.type || '').toUpperCase();
    const sent = me._codes[type];
    if (!sent || String(body.code) !== sent.code) throw new HttpError(400, 'Wrong verification code');
    delete me._codes[type];
    if (type === 'EMAIL') me.emailVerified = true;
    else { me.phoneNumber = sent.to; me.phoneVerified = true; }
    me.updatedAt = now();
    return null;
  }
  if (action === 'verify-status') return { email: me.email, email_verified: !!me.emailVerified, phone: me.phoneNumber, phone_verified: !!me.phoneVerified };
  if (action === 'identity-card' && method === 'POST') { // multipart image_front, image_back
    if (!body.image_front || !body.image_back) throw new HttpError(400, 'Both sides of the identity card are required');
    me._idCard = { image_front: body.image_front.url, image_back: body.image_back.url }; // kept, but never shown in user views
    me.idCardVerified = true;
    me.updatedAt = now();
    return null;
  }
  throw new HttpError(404, 'Not found: ' + segs.join('/'));
}
// Notifications of the signed-in user (community "notification", commerce "notification-buyer"): read marks and unread counts.
function notices(method, segs, me) {
  if (!/^notification(-buyer)?$/.test(segs[0])) return undefined;
  const mine = (name) => coll(name).filter((r) => r._owner === need(me)._id);
  const unread = (name) => mine(name).filter((r) => !r.isRead).length;
  const last = segs[segs.length - 1];
  if (method === 'GET' && /^unread/.test(segs[1] || '')) { // notification/unread/number, notification-buyer/unread-count
    return segs[0] === 'notification' ? { unread: unread('notification') } : { community: unread('notification'), commerce: unread('notification-buyer') };
  }
  if (method === 'POST' && last === 'read-all') { mine(segs[0]).forEach((r) => { r.isRead = true; }); return null; }
  if (method === 'POST' && last === 'read' && segs.length === 3) {
    const r = mine(segs[0]).find((x) => x._id === segs[1]);
    if (!r) throw new HttpError(404, `Not found: ${segs[0]} ${segs[1]}`);
    r.isRead = true;
    return view(r);
  }
  return undefined;
}
// POST user/status { deviceId, isOnline }: the user is online while one of its devices is.
function userStatus(body, me) {
  need(me)._devices = { ...me._devices, [body.deviceId]: !!body.isOnline };
  me.isOnline = Object.values(me._devices).some(Boolean);
  me.lastActivityAt = now();
  return null;
}

// ---- generic collections ----
function page(list, query) {
  const limit = Math.max(1, +query.limit || 20);
  const p = Math.max(1, +query.page || 1);
  const offset = query.offset !== undefined ? +query.offset : (p - 1) * limit;
  const paginate = { limit, page: p, total_page: Math.ceil(list.length / limit), total_record: list.length };
  if (query.random_number !== undefined) paginate.random_number = +query.random_number;
  return { data: list.slice(offset, offset + limit).map(view), extra: { paginate } };
}
function filter(list, query, me) {
  for (const [k, v] of Object.entries(query)) {
    if (PAGING.has(k) || v === '') continue;
    if (SEARCH.has(k)) list = list.filter((r) => JSON.stringify(view(r)).toLowerCase().includes(v.toLowerCase()));
    else if (list.some((r) => k in r)) list = list.filter((r) => String(r[k]) === v);
    else if (v === 'me' && me) list = list.filter((r) => r._owner === me._id);
    else if (findAny(v)) list = list.filter((r) => refs(r, v));
  }
  return list;
}

async function handle(req, res, port) {
  const url = new URL(req.url, 'http://' + req.headers.host);
  const query = Object.fromEntries(url.searchParams);
  const raw = decodeURIComponent(url.pathname).split('/').filter(Boolean);
  const method = req.method;
  if (raw[0] === 'uploads') { // files kept by uploads, presigned PUTs included
    const key = raw.slice(1).join('/');
    if (method === 'PUT') { files.set(key, { type: req.headers['content-type'], data: await readBody(req) }); res.writeHead(200); return res.end(); }
    const f = files.get(key);
    if (!f) throw new HttpError(404, 'No such upload');
    res.writeHead(200, { 'Content-Type': f.type });
    return res.end(f.data);
  }
  if (port === PORTS.web) return webPage(res, raw);

  const buf = await readBody(req);
  let body = {}; let media = [];
  if (/multipart\/form-data/.test(req.headers['content-type'] || '')) ({ body, media } = multipartBody(req, buf));
  else if (buf.length) { try { body = JSON.parse(buf.toString()); } catch (e) { throw new HttpError(400, 'Body is not JSON'); } }
  if (Array.isArray(body)) body = { items: body };
  const me = userOf(req);
  const segs = raw.filter((s, i) => !(PREFIX.test(s) && raw.slice(0, i).every((x) => PREFIX.test(x))));
  const isPublic = raw.includes('public') || port === PORTS.bank;

  if (segs[0] === 'auth') { const r = auth(segs[1], body, me); return send(res, port, 200, r.data, {}, r.message); }
  if (segs[0] === 'profile') {
    const r = profile(method, segs.slice(1).join('-').replace(/-update$/, ''), body, media, me, query);
    if (r !== undefined) return send(res, port, 200, r);
  }
  for (const r of [verify(method, segs, body, me, query), notices(method, segs, me)]) if (r !== undefined) return send(res, port, 200, r);
  if (method === 'POST' && segs.join('/') === 'user/status') return send(res, port, 200, userStatus(body, me));
  if (method !== 'GET' && !isPublic) need(me);
  if (url.pathname.endsWith('get-presigned-s3-url')) { // the upload URL is this server's; a PUT there keeps the file
    const key = newId() + '-' + String(query.fileName || 'file').replace(/[^\w.-]/g, '_');
    const at = `http://${req.headers.host}/uploads/${key}`;
    return send(res, port, 200, { url_upload: at, url_after_upload_success: at });
  }
  // Plain uploads (image, video, upload-*): answered with the kept media.
  if (media.length && (/^(image|video)$/.test(segs[0]) || /^upload-/.test(segs[segs.length - 1]))) {
    const last = segs[segs.length - 1];
    if (/^upload-images/.test(last)) {
      return send(res, port, 200, { images: media.filter((m) => /^image/.test(m.mimetype)), video: media.find((m) => /^video/.test(m.mimetype)), typePost: body.typePost });
    }
    if (/^upload-/.test(last)) return send(res, port, 200, media[0].url);
    return send(res, port, 200, media.length > 1 || segs.length > 1 ? media : media[0]);
  }

  // Collection: first part after the prefixes (second under a container such as home/), renamed by ALIAS.
  const ci = CONTAINER.has(segs[0]) && segs[1] && !idLike(segs[1]) && !findAny(segs[1]) ? 1 : 0;
  let name = ALIAS[segs[0] + '/' + segs[1]] || ALIAS[segs[ci]] || (segs[ci] || '').replace(VERB, '');
  if (!store[name] && method === 'GET') { // an action that names a known collection, e.g. newest-products -> products
    const known = Object.keys(store).find((n) => segs.slice(ci).some((s) => s.split('-').some((w) => w === n || w + 's' === n)));
    if (known) name = known;
  }
  const rest = segs.slice(ci + 1);
  const idAt = rest.findIndex((s) => idLike(s) || findAny(s));
  const id = rest[idAt];
  const tail = idAt >= 0 ? rest.slice(idAt + 1) : [];
  const scope = (list) => {
    if (segs.includes('orders-seller')) { // a seller's orders are those naming one of the seller's shops
      const shops = coll('shops').filter((s) => s._owner === need(me)._id).map((s) => s._id);
      return list.filter((r) => shops.some((s) => refs(r, s)));
    }
    if (OWNED.has(name) || segs.some((s) => /^(me|my|mine)$|^my-|-my-/.test(s))) return list.filter((r) => r._owner === need(me)._id);
    return list;
  };

  if (name === 'orders' && /^(mark-order-as-read|unread-count)$/.test(segs[segs.length - 1])) { // read marks, the buyer's and the seller's apart
    const side = segs.includes('orders-seller') ? '_readBySeller' : '_readByBuyer';
    const mine = scope(coll('orders'));
    if (method === 'POST') { mine.filter((r) => r.order_number === body.order_number).forEach((r) => { r[side] = true; }); return send(res, port, 200, null); }
    const counts = {}; // unread orders per status: [{ status, count }]
    for (const r of mine) { const st = r.shipping_status || r.status; if (st && !r[side]) counts[st] = (counts[st] || 0) + 1; }
    return send(res, port, 200, Object.entries(counts).map(([status, count]) => ({ status, count })));
  }
  if (idAt >= 0) {
    const own = coll(name).find((r) => r._id === id);
    const found = own ? { name, r: own } : findAny(id);
    if (!found) throw new HttpError(404, `Not found: ${name} ${id}`);
    if (found.name !== name && (method !== 'GET' || !tail.length)) { // an id of another kind: this kind's records that name it
      if (method === 'GET') return list(res, port, filter(coll(name).filter((r) => refs(r, id)), query, me), query);
      if (method === 'DELETE' || /^(un|remove|delete)/.test(tail[0] || '')) { // e.g. user-report/{id}/unblock
        const gone = coll(name).filter((r) => refs(r, id) && r._owner === need(me)._id);
        store[name] = coll(name).filter((r) => !gone.includes(r));
        return send(res, port, 200, gone.map(view));
      }
      body.targetId = id; // e.g. user-report/{userId}/block, post/public-bbook/{bbookId}: a new record naming it
      return create(res, port, name, body, media, me);
    }
    const { r } = found;
    if (method === 'GET' && tail.length) { // sub-list, e.g. shop-explores/{id}/products, comment/{id}/replies
      const sub = Object.keys(store).find((n) => tail[0].split('-').some((w) => w === n || w + 's' === n || n + 's' === w)) || found.name;
      const match = (x) => x !== r && (refs(x, id) || (found.name === 'shops' && r._owner && x._owner === r._owner));
      return list(res, port, filter(coll(sub).filter(match), query, me), query);
    }
    if (method === 'GET') return send(res, port, 200, view(r));
    if (method === 'DELETE') {
      if (r._owner && me && r._owner !== me._id) throw new HttpError(403, 'Not yours');
      store[found.name] = store[found.name].filter((x) => x !== r);
      return send(res, port, 200, view(r));
    }
    // POST/PUT/PATCH on a record: what the app sends is merged in (files by part name).
    if (found.name === 'post' && media.length) {
      const kept = (r.fileImage || []).filter((m) => (body.fileIds || []).includes(m._id));
      body.fileImage = kept.concat(media.filter((m) => /^image/.test(m.mimetype)));
      body.fileVideo = media.find((m) => /^video/.test(m.mimetype)) || r.fileVideo;
      delete body.file;
    }
    Object.assign(r, shape(body), { _id: r._id, id: r.id, updatedAt: now() });
    return send(res, port, 200, view(r));
  }

  if (method === 'GET') {
    const last = segs[segs.length - 1];
    const records = filter(scope(coll(name)), query, me);
    if (/(^|-)(count|number)$/.test(last)) return send(res, port, 200, records.length);
    return list(res, port, records, query);
  }
  if (method === 'DELETE') { // e.g. story/me/delete-file?fileId=, or a body naming ids
    const ids = [].concat(...Object.values({ ...query, ...body }));
    const gone = scope(coll(name)).filter((r) => ids.includes(r._id));
    if (!gone.length) throw new HttpError(404, `Not found: ${name} ${ids.join(',')}`);
    store[name] = coll(name).filter((r) => !gone.includes(r));
    return send(res, port, 200, gone.length === 1 ? view(gone[0]) : gone.map(view));
  }
  if (method === 'PUT' || method === 'PATCH') { // no id: the caller's own record of this kind (settings and the like)
    let r = coll(name).find((x) => x._owner === need(me)._id);
    if (!r) { const nid = newId(); r = { _id: nid, id: nid, _owner: me._id, createdAt: now() }; coll(name).push(r); }
    Object.assign(r, shape(body), { updatedAt: now() });
    return send(res, port, 200, view(r));
  }
  // POST: create. Queries that happen to be POSTs (preview, check, search) keep nothing.
  if (/^(preview|check-|search|get-)/.test(segs[segs.length - 1] || '')) return send(res, port, 200, body);
  if (name === 'users') name = rest[rest.length - 1] || 'follows'; // users are made only by register
  return create(res, port, name, body, media, me);
}
function create(res, port, name, body, media, me) {
  if (name === 'post' && media.length) { // the feed reads a post's files as fileImage / fileVideo
    body.fileImage = media.filter((m) => /^image/.test(m.mimetype));
    body.fileVideo = media.find((m) => /^video/.test(m.mimetype));
    delete body.file;
  }
  const nid = newId();
  const record = { ...shape(body), _id: nid, id: nid, _owner: me && me._id, createdAt: now(), updatedAt: now() };
  coll(name).push(record);
  return send(res, port, 200, view(record));
}
function list(res, port, records, query) {
  const { data, extra } = page(records.slice().reverse(), query); // newest first
  return send(res, port, 200, data, extra);
}

// bidu_web_end_point: pages for kept records (e.g. /mobile/bo-suu-tap/{id}) or a plain page naming the path.
function webPage(res, raw) {
  const found = raw.length && findAny(raw[raw.length - 1]);
  const esc = (s) => String(s).replace(/[&<>"]/g, (c) => `&#${c.charCodeAt(0)};`);
  const r = found ? view(found.r) : null;
  const title = r ? r.name || r.title || r._id : '/' + raw.join('/');
  const rows = r ? Object.entries(r).map(([k, v]) => `<tr><th>${esc(k)}</th><td>${esc(typeof v === 'object' ? JSON.stringify(v) : v)}</td></tr>`).join('') : '';
  res.writeHead(found || !raw.length ? 200 : 404, { 'Content-Type': 'text/html; charset=utf-8' });
  res.end(`<!doctype html><html><head><meta charset="utf-8"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1><table>${rows}</table></body></html>`);
}

for (const [part, port] of Object.entries(PORTS)) {
  if (part === 'socket') continue;
  http.createServer((req, res) => handle(req, res, port).catch((e) => {
    if (!(e instanceof HttpError)) console.error(e);
    send(res, port, e.status || 500, null, {}, e.message);
  })).listen(port, HOST, () => console.log(`${part} stand-in on http://${HOST}:${port}/`));
}

// ---- socket.io (bidu_socket_end_point): the app connects with auth { token }; every event goes to the other clients ----
const io = new Server(PORTS.socket, { allowEIO3: true, cors: { origin: '*' } });
io.use((socket, next) => {
  const token = (socket.handshake.auth && socket.handshake.auth.token) || socket.handshake.query.token;
  const user = coll('users').find((u) => u._id === tokens.get(token));
  if (!user) return next(new Error('Unauthorized: unknown token'));
  next();
});
io.on('connection', (socket) => socket.onAny((event, ...args) => socket.broadcast.emit(event, ...args)));
console.log(`socket stand-in on http://${HOST}:${PORTS.socket}/`);
