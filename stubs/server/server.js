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
  'category-buyer': 'categories', user: 'users', profile: 'users', 'home/search': 'products', 'home/search-user': 'shops', 'carts/checkout': 'orders', 'orders-seller/create-order': 'orders',
  'notification/create-push-token': 'push-tokens', // a device's push token, not a notification
};
const OWNED = new Set(['carts', 'orders', 'addresses', 'notification', 'notification-buyer', 'payments', 'size-chart']); // always the caller's own
const PAGING = new Set(['page', 'limit', 'offset', 'sort', 'orderBy', 'sort_direction', 'random_number', 'is_paginate']);
const SEARCH = new Set(['keyword', 'search', 'text', 'name', 'tag', 'q']);
// What a person reads of a record, which a search matches: names, titles, captions, hashtags, keywords, order numbers (at any depth, e.g. a post's author; a list's items under its name).
const readable = (x, k = '') => (x && typeof x === 'object' ? Object.entries(x).map(([j, y]) => readable(y, Array.isArray(x) ? k : j)).join(' ')
  : /^(name|userName|title|content|caption|hashtags?|tagName|keyword|order_number)$/.test(k) ? String(x) : '');
const VERB = /^(create|update|edit|delete|remove|list|get|add|post)-/;
// The app sends description_images as urls and reads them back as ImageDescription objects ({ url }).
function shape(body) {
  if (Array.isArray(body.description_images)) body.description_images = body.description_images.map((u) => (typeof u === 'string' ? { url: u } : u));
  if (body.quantity_ware_house != null) body.quantity = body.quantity_ware_house; // a seller's product form sends its stock and price under these names and reads them back as quantity and before_sale_price
  if (body.quantity_ware_house !== undefined && body.price != null) body.before_sale_price = body.sale_price = body.price;
  if (Array.isArray(body.option_types)) body.option_types = body.option_types.map((t) => ({ _id: newId(), ...t, option_values: (t.option_values || []).map((o) => ({ _id: newId(), ...o })) })); // each option and value under an id of its own
  const valueOf = (o, i) => (((body.option_types || [])[i] || {}).option_values || []).find((x) => x.name === o.name) || {}; // a variant's values carry their option value's id
  if (Array.isArray(body.variants)) body.variants = body.variants.map((v) => ({ _id: newId(), before_sale_price: v.price, sale_price: v.price, ...v, // each variant's price (VariantObject) as its prices, under an id of its own
    option_values: (v.option_values || []).map((o, i) => ({ _id: valueOf(o, i)._id, ...o })) }));
  const chart = body.category; // a size chart made from a template category is shown (preview) as a table: a column per attribute, a row per size
  if (chart && Array.isArray(chart.size_attributes) && Array.isArray(chart.attributes)) {
    const esc = (x) => String(x == null ? '' : x).replace(/[&<>"]/g, (c) => `&#${c.charCodeAt(0)};`);
    const cell = (row, a) => { const v = (row.size_values || []).find((x) => x.attribute_id === a.attribute_id); return v && v.values.some(Boolean) ? v.values.join(' - ') : row.size_name; };
    body.preview = `<table border="1" style="border-collapse:collapse;font-size:10px"><tr>${chart.size_attributes.map((a) => `<th>${esc((a.name || {}).en)}</th>`).join('')}</tr>` +
      chart.attributes.map((row) => `<tr>${chart.size_attributes.map((a) => `<td>${esc(cell(row, a))}</td>`).join('')}</tr>`).join('') + '</table>';
  }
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
// A record references id when one of its shown fields (or a field's _id, or a list item) is that id, or it is owned by it
// (not through its hidden lists, e.g. the users who liked, shared or bookmarked a post).
const refs = (r, id) => r._owner === id || Object.entries(r).some(([k, v]) => k[0] !== '_' && k !== 'id' &&
  (v === id || (v && v._id === id) || (Array.isArray(v) && v.some((x) => x === id || (x && x._id === id)))));
// Output view of a record: internal "_" keys (other than _id) and passwords are left out.
// The owner is shown as the record's author/user, the User object that the app's models read under those names.
let caller = null; // the signed-in user of the request being answered (requests are answered one at a time)
const followed = (id) => !!caller && coll('follows').some((e) => e._owner === caller._id && e.userId === id); // whether the caller follows user id
function view(r) {
  if (!r) return r;
  const out = Object.fromEntries(Object.entries(r).filter(([k]) => (k[0] !== '_' || k === '_id') && k !== 'password'));
  if (coll('users').includes(r)) { // a user's counts and whether the caller follows it, from the follows and posts kept
    const edges = coll('follows');
    out.followCount = edges.filter((e) => e.userId === r._id).length;
    out.followingCount = edges.filter((e) => e._owner === r._id).length;
    out.totalPosts = coll('post').filter((x) => x._owner === r._id).length;
    out.isFollow = followed(r._id);
    out.hasNewStory = coll('story').some((x) => x._owner === r._id && (x.file || []).length > 0);
    const bodyShape = r.bodyTypeId && coll('body-shape').find((x) => x._id === r.bodyTypeId); // the picked shape, by the name the app shows
    if (bodyShape) out.bodyShapeType = bodyShape.bodyTypeName;
    const owned = !r.shop && coll('shops').find((s) => s._owner === r._id); // a seller's user carries its shop (kept fields only, no owner)
    if (owned) out.shop = { ...Object.fromEntries(Object.entries(owned).filter(([k]) => k[0] !== '_' || k === '_id')), shipping_methods: carriers(owned) }; // with the carriers it ships with (shop settings)
    if (owned) out.nameOrganizer = { userName: owned.name }; // the name a seller's products and shop card show
  }
  const category = r.category_id && coll('categories').find((x) => x._id === r.category_id); // a product carries its category (the edit form shows its last_category's name)
  if (category) { out.category = r.category || { _id: category._id, id: category._id, name: category.name }; out.last_category = r.last_category || out.category; }
  const shop = r.shop_id && !r.shop && coll('shops').find((x) => x._id === r.shop_id); // a record of a shop carries the shop (product detail's shop card)
  if (shop) out.shop = view(shop);
  const sizeChart = r.size_chart_id && !r.size_chart && coll('size-chart').find((x) => x._id === r.size_chart_id); // a product carries its size chart (the form reads size_chart)
  if (sizeChart) out.size_chart = view(sizeChart);
  if (coll('banners').includes(r) && Array.isArray(r.products)) out.products = r.products.map((id) => view(coll('products').find((x) => x._id === id)) || id); // a seller's banner keeps its products' ids and is read back with the records, as promotions are
  if (coll('products').includes(r)) { // a product as the app's pages read it
    if ((r.variants || []).length) out.quantity = r.variants.reduce((n, v) => n + (+v.quantity || 0), 0); // a product with variants has their stock, which orders take
    if (r.shop_id) out.best_voucher = { shop_vouchers: coll('vouchers').filter((v) => v.display_mode !== 'none' && (v.target !== 'product' || (v.product_ids || []).includes(r._id)) && voucherUsable(v, Infinity, undefined, r.shop_id)).map(view) }; // the shop's running vouchers for it (product page)
    if (r.shop_id) out.has_voucher = out.best_voucher.shop_vouchers.length > 0; // its Voucher tag
    out.created_at = r.created_at || r.createdAt; // its New tag reads when it was made
    if (r.discount_percent == null && +r.sale_price < +r.before_sale_price) out.discount_percent = Math.round(100 - (r.sale_price * 100) / r.before_sale_price); // its before-sale price shows only with a discount
    if (r.group_buy) out.order_rooms = coll('order-rooms').filter((x) => x.product_id === r._id && Date.parse(x.end_time) > Date.now()) // the running rooms of its group buy, each with the caller's place
      .map((x) => ({ ...view(x), joined: !!caller && x.members.some((m) => m._id === caller._id) }));
    if (!r.expected_shipping_fee) out.expected_shipping_fee = coll('shipping-methods').filter((m) => m.is_active !== false).map((m) => ({ name: m.name, min: +m.shipping_fee || 0, max: +m.shipping_fee || 0 })); // what each carrier asks to ship it (product page)
  }
  if (coll('shops').includes(r)) out.shipping_methods = carriers(r); // the carriers the shop ships with (product page)
  if (r._owner && coll('shops').includes(r)) Object.assign(out, { user_id: out.user_id || r._owner, follow_count: coll('follows').filter((e) => e.userId === r._owner).length, following_count: coll('follows').filter((e) => e._owner === r._owner).length, is_follow: followed(r._owner) }); // its owner, whom buyers chat with; the owner's followers and followings, as a user's followCount / followingCount, and whether the caller follows it (shop rows and cards)
  if (coll('orders').includes(r)) { // what the shop's discounts take off and what it earns (seller's order detail), the merchandise (before the shop's discount) and what the buyer pays
    out.revenue_info = r.revenue_info || revenueOf(r);
    Object.assign(out, { total_price_order: r.total_price_order ?? (r.payment_info || {}).total_price_product + out.revenue_info.shop_discount, total_price_customer_pay: r.total_price_customer_pay ?? r.total_price });
  }
  if (coll('orders').includes(r) && Array.isArray(r.order_items)) out.order_items = r.order_items.map((i) => ({ order_id: r._id, ...i })); // an order's items name their order
  if (coll('post').includes(r)) { // a post's likes, bookmarks and comments, from the interactions kept
    out.likeCount = (r._likes || []).length;
    out.isLike = !!caller && (r._likes || []).includes(caller._id);
    out.isBookmark = !!caller && (r._bookmarks || []).includes(caller._id);
    out.isFollow = followed(r._owner); // whether the caller follows its author
    const top = coll('comment').filter((c) => c.postId === r._id).map((c) => c._id);
    out.numberOfComments = top.length + coll('comment').filter((c) => top.includes(c.commentId)).length; // its comments and their replies, as the comment sheet counts them
  }
  if (coll('comment').includes(r)) { // replies are shown only when counted; likes kept per user (comment/{id}/like, unlike)
    out.replyCount = coll('comment').filter((c) => c.commentId === r._id).length;
    out.likeCount = (r._likes || []).length;
    out.isLike = !!caller && (r._likes || []).includes(caller._id);
  }
  if ((coll('comment').includes(r) || coll('post').includes(r)) && !r.mentions) out.mentions = coll('users').filter((u) => String(r.content || '').includes('@' + u._id)).map(view); // the users its "@id" words name, which the app shows by name
  if (coll('blogs').includes(r) || coll('products').includes(r)) out.is_bookmarked = !!caller && (r._bookmarks || []).includes(caller._id); // blogs/{id}/bookmark { is_bookmark }, a product's like (product-explores/{id}/toogleBookmark)
  if (coll('vouchers').includes(r)) { // a voucher's counts: used by orders and left to use (of use_quantity), else left to save (of save_quantity); whether the caller saved it
    out.used_quantity = used(r);
    out.is_saved = !!caller && (r._savedBy || []).includes(caller._id);
    if (r.use_quantity != null) out.available_quantity = +r.use_quantity - out.used_quantity;
    else if (r.save_quantity != null) out.available_quantity = +r.save_quantity - (r._savedBy || []).length;
    if (r.target === 'product') out.products = r.product_ids || []; // the products it is for, which buyers' rows read (ids, as Voucher.products holds them)
  }
  const owner = r._owner && coll('users').find((u) => u._id === r._owner);
  if (owner) { out.author = out.author || view(owner); out.user = out.user || view(owner); }
  if (owner && coll('stream-sessions').includes(r)) { // a stream as its viewer reads it: the products picked (list_id_product), the streamer's shop and name
    if (!r.products && Array.isArray(r.list_id_product)) out.products = r.list_id_product.map((id) => coll('products').find((p) => p._id === id)).filter(Boolean).map(view);
    if (!out.shop && out.user.shop) out.shop = { ...out.user.shop, user_id: r._owner };
    out.user = { ...out.user, nameOrganizer: { userName: out.user.userName || out.user.name }, follow_count: out.user.followCount, is_follow: out.user.isFollow };
  }
  return out;
}

// What only a record's own read gives, not its view inside other answers (nor what a search reads): a product's reviews
// (its page's Review tab, as its ratings page lists them) and the whole percent of them given 4 stars or more (info_more.satisfied, 0 with none),
// a seller's running banners (its shop page: the Running tab's rule).
function ownRead(name, r) {
  if (name === 'products') { const { feedbacks, generalFeedbackInfo: g } = ratings('GET', ['feedbacks', r._id], { offset: 0, limit: Infinity }).data;
    return { feedbacks, info_more: { ...r.info_more, satisfied: g.totalFeedback && Math.round(((g.start4Count + g.start5Count) * 100) / g.totalFeedback) } }; }
  const banners = name === 'users' ? filter(coll('banners').filter((b) => b._owner === r._id), { filter_type: 'RUNNING' }).map((b) => Object.fromEntries(Object.entries(b).filter(([k]) => k[0] !== '_' || k === '_id'))) : []; // products as kept: ids
  return banners.length ? { banners } : {};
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
  const brand = data.slice(4, 8).toString() === 'ftyp' && data.slice(8, 12).toString(); // an ISO media file's brand (mp4, mov, 3gp; heic/avif are pictures)
  if (/\.(mp4|m4v|mov|3gp|webm)$/i.test(filename || '') || (brand && !/^(hei|mif|avi)/.test(brand))) type = /\.webm$/i.test(filename || '') ? 'video/webm' : 'video/mp4'; // a video told by the file itself, whatever its label (the app labels every file image/*)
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

function auth(method, action, body, me) {
  const users = coll('users');
  if (/^register/.test(action)) {
    if (!body.email || !body.password) throw new HttpError(400, 'email and password are required');
    if (users.some((u) => u.email === body.email)) throw new HttpError(409, 'Email already registered');
    const id = newId();
    const user = { ...body, _id: id, id, userName: body.userName || body.name, phoneNumber: body.phoneNumber || body.phone, createdAt: now(), updatedAt: now() }; // the profile reads the phone as phoneNumber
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
    const user = users.find((u) => u.email === body.email);
    if (!user) throw new HttpError(404, 'No account with this email');
    user.password = crypto.randomBytes(6).toString('base64url'); // the new password it mails, printed here
    console.log('new password for', user.email, user.password);
    return { data: null, message: 'A new password was sent to ' + body.email };
  }
  if (action === 'request-delete-account' && method === 'GET') return { data: null, message: 'Do you want to delete your account?' }; // the question asked first: nothing marked
  if (action === 'request-delete-account') { need(me)._deleteRequested = now(); return { data: null, message: 'Delete request received' }; }
  throw new HttpError(404, 'Not found: auth/' + action);
}

// Profile calls act on the signed-in user (User, Response<User>).
function profile(method, action, body, media, me, query) {
  if (method === 'GET' && action === 'me') return { ...view(need(me)), ...ownRead('users', me) };
  if (method === 'GET' && action === 'user') {
    const user = coll('users').find((u) => u._id === (query.userId || query.id));
    if (!user) throw new HttpError(404, 'User not found');
    return { ...view(user), ...ownRead('users', user) };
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
    else if (action === 'body-measurements') { const { chestCup, ...sizes } = body; me.bodyMeasurement = { ...me.bodyMeasurement, ...sizes, chestCupSize: chestCup }; } // the cup is sent as chestCup, read back as chestCupSize
    else Object.assign(me, body);
    me.updatedAt = now();
    if (action === 'body-measurements') { // kept; answered with a BodyShape of the kind they make, the user's pick (bodyTypeId) first when of that kind
      const kind = shapeKind(me.bodyMeasurement);
      const shapes = coll('body-shape').filter((x) => String(x.bodyTypeName).toLowerCase().startsWith(kind));
      const shape = shapes.find((x) => x._id === me.bodyTypeId) || shapes[0];
      if (!shape) throw new HttpError(400, 'No body shape of the kind ' + kind);
      return view(shape);
    }
    return view(me);
  }
  return undefined; // not a profile call: handled as a collection
}
// The kind of body shape that bust, waist and hip sizes make, as the body shapes are named: a waist as wide as the bust or the
// hips is an apple, hips over 5% wider than the bust a pear, a bust over 5% wider than the hips an inverted triangle; else a
// waist under 75% of the bust an hourglass, and a rectangle otherwise.
function shapeKind(m) {
  const [b, w, h] = [m.bustSize, m.waistSize, m.hipSize].map(Number);
  return w >= Math.min(b, h) ? 'apple' : h > b * 1.05 ? 'pear' : b > h * 1.05 ? 'inverted triangle' : w < b * 0.75 ? 'hourglass' : 'rectangle';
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
// The notifications the backend makes for a user (none for one's own acts): community ones (FOLLOW, LIKE_POST, COMMENT_POST)
// as CommunityNotification reads them, from the user who acted; order ones (ORDERS_*, REFUND_*) as EcommerceNotification
// reads them, to the buyer or to the shop's owner (targetType SELLER), with the order in context and the text's bold part.
function notify(to, by, type, content, fields) {
  if (!to || (by && by._id === to)) return;
  keep('notification', { _owner: to, type, content, createdByUser: by && chatUser(by._id), isRead: false, ...fields });
}
function orderNotice(o, type, toSeller, text) {
  const shop = coll('shops').find((s) => s._id === (o.shop_id || (o.shop || {})._id));
  const to = toSeller ? shop && shop._owner : o._owner;
  const item = (o.order_items || [])[0] || {};
  if (!to) return;
  keep('notification-buyer', { _owner: to, type, targetType: toSeller ? 'SELLER' : 'BUYER', contentType: /^REFUND/.test(type) ? 'REFUND' : 'ORDER', isRead: false,
    context: { order_id: o._id, order_number: o.order_number, user_id: o._owner },
    content: { image: ((item.product || {}).images || [])[0], content: text.replace('#', o.order_number), bold_content: o.order_number } });
}
// The steps the backend and the carrier take on their own, each STEP_MS after the step before (made on the next request,
// timed when due), for orders placed at checkout: the backend confirms a cash order (one paid online would wait for its
// payment); the carrier picks up an order its seller prepared (waybill made) and delivers it (status 5), which the buyer
// then confirms received.
const STEP_MS = 5000;
function carry() {
  const next = (t) => new Date(new Date(t).getTime() + STEP_MS); // when the step after one made at t is due
  const step = (o, status, id, at) => o.order_shipping.history.unshift({ status_id: id, shipping_status: status, action_time: at.toISOString() });
  for (const o of coll('orders').filter((x) => x.group_order_id)) {
    for (;;) {
      const last = ((o.order_shipping || {}).history || [])[0];
      const due = last && ((o.order_shipping || {}).shipping_info || {}).label && next(last.action_time); // a prepared order's next carrier step
      if (o.shipping_status === 'pending' && /^(CASH)?$/.test((o.payment_method || {}).name_query || '') && next(o.created_at) <= new Date()) {
        o.shipping_status = 'wait_to_pick';
        orderNotice(o, 'ORDERS_ACCEPT', false, 'Order # was confirmed and is being prepared by the shop');
      } else if (o.shipping_status === 'wait_to_pick' && due && due <= new Date()) {
        o.shipping_status = 'shipping';
        step(o, 'Picked up', 3, due);
        orderNotice(o, 'ORDERS_GHTK', false, 'Order # was picked up by the carrier');
      } else if (o.shipping_status === 'shipping' && due && last.status_id !== 5 && due <= new Date()) {
        step(o, 'Delivered', 5, due);
        orderNotice(o, 'ORDERS_SHIPPED', false, 'Order # was delivered: confirm that you received it');
      } else break;
      o.updated_at = now();
    }
  }
  for (const p of coll('products')) if (p.is_approved === 'pending' && next(p.updatedAt) <= new Date()) p.is_approved = 'approved'; // the backend approves a product sent for sale STEP_MS after it came
}
// Notifications of the signed-in user (community "notification", commerce "notification-buyer"): read marks and unread counts.
function notices(method, segs, me, body) {
  if (!/^notification(-buyer)?$/.test(segs[0])) return undefined;
  if (method === 'POST' && segs.length === 1 && body.isRead === undefined) body.isRead = false; // a new notification is unread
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
// Referral (commerce referral/*): GET get-code gives the caller's own code (made once) with the banners kept in
// "referral-banners"; POST use-code { referral_code } records who referred the caller, once, never the caller itself.
function referral(method, segs, body, me) {
  if (segs[0] !== 'referral') return undefined;
  if (method === 'GET' && segs[1] === 'get-code') {
    need(me).referralCode = me.referralCode || crypto.randomBytes(4).toString('hex').toUpperCase();
    return { code: me.referralCode, images: coll('referral-banners').map(view) };
  }
  if (method === 'POST' && segs[1] === 'use-code') {
    need(me);
    const by = coll('users').find((u) => u.referralCode && u.referralCode === String(body.referral_code || '').toUpperCase());
    if (!by || by === me) throw new HttpError(400, 'Invalid referral code');
    if (me._referredBy) throw new HttpError(400, 'A referral code was already used');
    me._referredBy = by._id;
    return null;
  }
  return undefined;
}
// GET user-report/get-all-block: the caller's blocks (made by user-report/{userId}/block), each with the blocked user as reportTo.
// POST user-report/{userId}/unblock removes them and answers the block removed (one UserBlock).
function blocked(method, segs, me) {
  if (segs[0] !== 'user-report' || !(method === 'POST' ? segs[2] === 'unblock' : method === 'GET' && segs[1] === 'get-all-block')) return undefined;
  const mine = coll('user-report').filter((r) => r._owner === need(me)._id && r._action === 'block');
  if (method === 'POST') {
    const gone = mine.filter((r) => r.targetId === segs[1]);
    if (!gone.length) throw new HttpError(404, 'This user is not blocked');
    store['user-report'] = coll('user-report').filter((r) => !gone.includes(r));
    return { ...view(gone[0]), type: 'block', reportTo: { _id: segs[1] } };
  }
  return mine.map((r) => ({ ...view(r), type: 'block', reportTo: view(coll('users').find((u) => u._id === r.targetId)) || { _id: r.targetId } }));
}
// POST user/status { deviceId, isOnline }: the user is online while one of its devices is.
function userStatus(body, me) {
  need(me)._devices = { ...me._devices, [body.deviceId]: !!body.isOnline };
  me.isOnline = Object.values(me._devices).some(Boolean);
  me.lastActivityAt = now();
  return null;
}

// The app's composed answers (more may come from the data file's "views"), as the commerce home, search and
// best-price screens read them; see composed() below.
const ROUTES = [
  {"path": "home/banner-categories-v2", "system_banner": "@system-banners", "system_category": "@categories"},
  {"path": "home/suggest-group-buy", "list": "@products", "state": {"group_buy": "RUNNING"}}, // group buys a buyer can join now
  {"path": "suggest-products", "list": "@products"}, // the home's "Suggest for you": buyers' list
  {"path": "product-explores/suggest-products", "list": "@products"}, // the product page's suggestions: buyers' list
  {"path": "home/see-now-buy-now", "list": "@products"},
  {"path": "home/valentine-collection", "list": "@products"},
  {"path": "home/collections", "list": "@collection-blogs"},
  {"path": "home/search", "list": "@products"}, // the product search: buyers' list
  {"path": "home/search/suggest-search-keywords", "list": "@products"}, // the names it suggests: buyers' list
  {"path": "home/search/style-products", "list": "@styles"}, // the filter's Style chips: names in vi, en and ko
  {"path": "home/search/top-search-keywords", "list": "@trending-keywords", "orderBy": "priority"}, // by rank
  {"path": "categories/:id/products-of-system-category", "categories": "@categories", "products": "@products/page"},
  {"path": "categories/:id/top-products-category", "list": "@products"},
  {"path": "home/suggest-keyword-searching", "list": "@keyword-suggests"},
  {"path": "home/keyword-trending", "list": "@products"}, // the products of a trending keyword
  {"path": "home/search/sellers", "list": "@shops"},
  {"path": "home/search/users", "list": "@users"},
  {"path": "group-buy", "list": "@products", "state": {"group_buy": "RUNNING"}, "ignore": ["type"]}, // best price's running lists (type=RUNNING)
  {"path": "group-buy/group-buy-in-week", "list": "@products", "where": {"group_buy": true}, "after": {"group_buy.start_time": "date"}, "ignore": ["date"]},
  {"path": "home/banners-detail/:id", "one": "@system-banners", "products": "@products"},
  {"path": "home/banners/:id", "one": "@system-banners", "products": "@products"},
  {"path": "bbook-template/categories", "list": "@bbook-categories"},
  {"path": "bbook-template", "list": "@bbook-templates"},
  {"path": "bbook-template/bbook-user/:id", "list": "@bbook-template"},
  {"path": "size-chart/categoriesV2", "list": "@size-chart-categories"}, // the template categories a seller builds a size chart from
];
for (const r of ROUTES) coll('views').push({ ...r, _id: newId() });

// Answers that the data file composes (seed "views": records { path, ...fields }): a GET of path (":id" there matches
// any part, and then only records that name that id are taken) answers the fields, an "@name" value standing for the
// records of collection name and "@name/page" for a page of them ({ data, paginate }); { path, list: "@name", where }
// answers a page of the records of name that match where (a true value there asks only that the field is set), in the order of its orderBy (as the query's);
// { path, list, after: { "field.path": "q" } } keeps only the records whose time at field.path is later than the query's q (ms),
// and { path, list, state: { field: "RUNNING" } } those whose field has times in that state (programState);
// { path, one: "@name", ... } answers the record of name whose id is the path's :id, with the fields added.
function composed(res, port, segs, query, me) {
  let id;
  const fits = (x) => { const ps = String(x.path).split('/'); id = undefined;
    return ps.length === segs.length && ps.every((p, i) => p === segs[i] || (p === ':id' && (id = segs[i]))); };
  const v = coll('views').find(fits);
  if (!v) return false;
  const asked = Object.fromEntries(Object.entries(query).filter(([k]) => !(v.ignore || []).includes(k))); // "ignore": query keys not filtered on
  const records = (ref, where = {}) => filter(coll(ref.slice(1).replace(/\/page$/, '')), asked, me)
    .filter((r) => !id || refs(r, id))
    .filter((r) => !ref.startsWith('@products') || offered(r)) // buyers' lists
    .filter((r) => Object.entries(where).every(([k, w]) => (w === true ? r[k] != null && r[k] !== false : JSON.stringify(r[k]) === JSON.stringify(w))))
    .filter((r) => Object.entries(v.after || {}).every(([f, q]) => query[q] === undefined || Date.parse(f.split('.').reduce((o, k) => o && o[k], r)) > +query[q]))
    .filter((r) => Object.entries(v.state || {}).every(([f, s]) => r[f] && programState(r[f]) === s));
  if (v.list) { list(res, port, records(v.list, v.where), { orderBy: v.orderBy, ...query }); return true; }
  const one = v.one && coll(v.one.slice(1)).find((x) => x._id === id);
  if (v.one && !one) throw new HttpError(404, `Not found: ${v.one.slice(1)} ${id}`);
  const out = one ? view(one) : {};
  for (const [k, x] of Object.entries(v)) {
    if (['path', 'where', 'ignore', 'one', '_id', 'id'].includes(k)) continue;
    if (typeof x !== 'string' || x[0] !== '@') out[k] = x;
    else if (x.endsWith('/page')) { const p = page(records(x).reverse(), query); out[k] = { data: p.data, paginate: p.extra.paginate }; }
    else out[k] = records(x).reverse().map(view);
  }
  send(res, port, 200, out);
  return true;
}

// Follows: POST user/follower { userId, action FOLLOW|UNFOLLOW } keeps one "follows" record per pair (owner follows userId);
// the lists of followers/following/suggestions are the users those records name.
function follows(method, segs, body, me) {
  const path = segs.join('/');
  const users = coll('users');
  const ids = (pick, keep) => coll('follows').filter(keep).map(pick);
  const usersOf = (list) => users.filter((u) => list.includes(u._id));
  if (method === 'POST' && path === 'user/follower') {
    need(me);
    if (!users.some((u) => u._id === body.userId)) throw new HttpError(404, 'User not found');
    if (body.userId === me._id) throw new HttpError(400, 'You cannot follow yourself');
    store.follows = coll('follows').filter((e) => !(e._owner === me._id && e.userId === body.userId));
    if (body.action === 'FOLLOW') keep('follows', { _owner: me._id, userId: body.userId });
    if (body.action === 'FOLLOW') notify(body.userId, me, 'FOLLOW', 'started following you', { link: `bidu-app://user/${me._id}` });
    return body.action === 'FOLLOW' ? 'Followed' : 'Unfollowed';
  }
  if (method !== 'GET') return undefined;
  if (segs[0] === 'profile' && /^follow(er|ing)$/.test(segs[2] || '')) {
    return segs[2] === 'follower' ? usersOf(ids((e) => e._owner, (e) => e.userId === segs[1])) : usersOf(ids((e) => e.userId, (e) => e._owner === segs[1]));
  }
  if (path === 'user/following/search') return usersOf(ids((e) => e.userId, (e) => e._owner === need(me)._id));
  if (path === 'user/suggest-followers') {
    const mine = me ? ids((e) => e.userId, (e) => e._owner === me._id) : [];
    return users.filter((u) => (!me || u._id !== me._id) && !mine.includes(u._id));
  }
  if (path === 'user/top-followers') { // most followed last: list() answers the last first
    const count = (u) => coll('follows').filter((e) => e.userId === u._id).length;
    return users.slice().sort((a, b) => count(a) - count(b));
  }
  return undefined;
}

// The seller's orders (orders-seller/...): the tab lists by filter_type, and the steps that move an order on.
const SELLER_TABS = { PENDING: ['pending'], WAIT_TO_PICK: ['wait_to_pick'], SHIPPING: ['shipping'], SHIPPED: ['shipped'], CANCEL: ['canceling', 'canceled'], RETURN: ['return'] };
// The records that name one of the caller's shops (a seller's orders).
function ofMyShops(list, me) {
  const shops = coll('shops').filter((s) => s._owner === need(me)._id).map((s) => s._id);
  return list.filter((r) => shops.some((s) => refs(r, s)));
}
function sellerOrders(method, segs, body, me, query, host) {
  if (segs[0] !== 'orders-seller') return undefined;
  const mine = ofMyShops(coll('orders'), me);
  if (method === 'GET' && segs.length === 1 && query.filter_type) return mine.filter((r) => (SELLER_TABS[query.filter_type] || []).includes(r.shipping_status));
  const id = segs[1] === 'create-order' ? body.order_id : segs[1];
  const r = mine.find((x) => x._id === id);
  const step = segs.slice(2).join('/') || segs[1];
  if (method === 'GET' || !/^(create-order|cancel|confirm-cancel|confirm-shipped|seller-note|refund\/approve-reject|confirm-received)$/.test(step)) return undefined;
  if (!r) throw new HttpError(404, 'Not found: orders ' + id);
  const at = now();
  const history = (status, id) => { r.order_shipping = r.order_shipping || {}; (r.order_shipping.history = r.order_shipping.history || []).unshift({ status_id: id, shipping_status: status, action_time: at }); }; // the carrier's steps, latest first
  if (step === 'create-order') { // the seller picks the pickup address; the carrier's waybill is the order's page
    const address = coll('addresses').find((a) => a._id === body.address_id);
    if (!address) throw new HttpError(400, 'A pickup address is required');
    r.pick_address = view(address);
    r.order_shipping = { ...r.order_shipping, shipping_info: { label: `http://${host.replace(/:\d+$/, ':' + PORTS.web)}/mobile/orders/${r._id}` } };
    history('Waiting for pickup');
  } else if (step === 'cancel') {
    if (!body.cancel_reason) throw new HttpError(400, 'A cancel reason is required');
    Object.assign(r, { shipping_status: 'canceled', cancel_type: 'seller', cancel_reason: body.cancel_reason, cancel_time: at });
  } else if (step === 'confirm-cancel') { // the buyer's cancel request, accepted or refused
    r.shipping_status = body.is_approved ? 'canceled' : 'wait_to_pick';
    Object.assign(r, body.is_approved ? { cancel_time: at } : { cancel_type: undefined, cancel_reason: undefined, cancel_time: undefined }); // a refused request leaves no trace
  } else if (step === 'confirm-shipped') {
    r.shipping_status = 'shipped';
    r.order_shipping = { ...r.order_shipping, user_confirm_shipped_time: at };
    history('Delivered', 5);
  } else if (step === 'seller-note') r.seller_note = body.seller_note;
  else { // a returned item: the shop's review of the request, then the goods received back
    const item = ((r.refund_informations || {}).refund_items || []).find((x) => x.item_id === body.item_id);
    if (!item) throw new HttpError(404, 'No return request for item ' + body.item_id);
    if (step === 'confirm-received') Object.assign(item, { status: 'closed', closed_time: at, refund_money: { ...item.refund_money, status: 'completed' } });
    else { // a refusal carries reason codes (reject-reasons), photos, a video and a note
      const why = body.reject_reason || {};
      item.shop_review = { ...why, video: [].concat(why.video || [])[0], reasons: (why.reasons || []).map((code) => view(coll('reject-reasons').find((x) => x.code === code)) || { code }), status: body.is_approved ? 'approved' : 'rejected' };
    }
    if (step === 'confirm-received' && r.refund_informations.refund_items.every((x) => /^(closed|canceled)$/.test(x.status))) r.refund_status = 'completed'; // every item of the return settled: the refund is complete
  }
  const told = { cancel: ['ORDERS_CANCELED', 'The shop cancelled order #'], 'confirm-cancel': body.is_approved && ['ORDERS_CANCELED', 'Your request to cancel order # was accepted'],
    'confirm-shipped': ['ORDERS_SHIPPED', 'Order # was delivered'], 'confirm-received': ['REFUND_SHOP_RECEIVED', 'The shop received the items you returned from order #'],
    'refund/approve-reject': body.is_approved ? ['REFUND_SHOP_APPROVED', 'The shop accepted your return of order #'] : ['REFUND_SHOP_REJECTED', 'The shop refused your return of order #'] }[step];
  if (told) orderNotice(r, told[0], false, told[1]); // to the buyer
  r.updated_at = at;
  return view(r);
}

// System vouchers (no shop_id), or a shop's own (shopId): one is usable for an order of merchandise value (and payment method) while it runs, from
// its min_order_value and for the payment methods its conditions name; what it takes off is worked out as the app does
// (Voucher.getDiscountValue): a range's value, a percent (capped by max_discount_value) or its value, no more than the
// base, which is the shipping fee for free shipping and the merchandise otherwise.
function voucherUsable(v, merchandise, paymentId, shopId) {
  const t = Date.now(); const pay = (v.conditions || {}).payment_method || [];
  return (v.shop_id || undefined) === shopId && !(used(v) >= +v.use_quantity) && (!v.start_time || Date.parse(v.start_time) <= t) && (!v.end_time || Date.parse(v.end_time) > t) &&
    merchandise > 0 && merchandise >= (+v.min_order_value || 0) && (!pay.length || pay.includes(paymentId));
}
// The orders a voucher was used by (of its use_quantity).
const used = (v) => coll('orders').filter((o) => [...(o.shop_vouchers || []), ...(o.system_vouchers || [])].some((x) => x.id === v._id)).length;
// A voucher past its end time; one still offered to buyers (not ended, uses left); the vouchers the caller saved.
const ended = (v) => Date.parse(v.end_time) <= Date.now();
const onOffer = (v) => !ended(v) && !(used(v) >= +v.use_quantity);
const listed = (v) => onOffer(v) && v.display_mode !== 'none'; // a voucher buyers' lists show (a shop's page, Promotions): on offer and not set not to display (still usable by its code)
const savedBy = (me) => coll('vouchers').filter((v) => (v._savedBy || []).includes(need(me)._id));
// A product that buyers' lists show: approved and on sale.
const offered = (p) => p.is_approved === 'approved' && p.allow_to_sell !== false;
function voucherOff(v, merchandise, shipping) {
  const base = v.classify === 'free_shipping' ? shipping : merchandise;
  const ranges = v.discount_by_range_price || [];
  const range = ranges.find((r) => merchandise >= (+r.from || 0) && (r.to == null || +r.to < 0 || merchandise <= +r.to));
  const off = ranges.length ? +(range || {}).value || 0 : v.type === 'percent' ? Math.floor((base * (+v.value || 0)) / 100) : +v.value || 0;
  return Math.max(0, Math.min(off, v.type === 'percent' && +v.max_discount_value > 0 ? +v.max_discount_value : Infinity, base));
}
// The chosen system vouchers (ids) that are usable for an order, each with its kind and what it takes off.
function systemDiscounts(ids, merchandise, shipping, paymentId) {
  return ids.map((id) => coll('vouchers').find((v) => v._id === id)).filter((v) => v && voucherUsable(v, merchandise, paymentId))
    .map((v) => ({ v, classify: v.classify || 'discount', off: voucherOff(v, merchandise, shipping) }));
}

// A shop's voucher (a checkout's shops[].voucher_id, an order's shops[].vouchers) for that shop's items ({ product_id, price,
// quantity }): usable as a system one is, on the items it is for (its product_ids when its target is product): { v, off }, else { off: 0 }.
function shopVoucher(id, shopId, items) {
  const v = id && coll('vouchers').find((x) => x._id === id && x.shop_id === shopId);
  const base = v ? items.filter((i) => v.target !== 'product' || (v.product_ids || []).includes(i.product_id)).reduce((t, i) => t + i.price * i.quantity, 0) : 0;
  return v && voucherUsable(v, base, undefined, shopId) ? { v, off: voucherOff(v, base, 0) } : { off: 0 };
}
// A product (or its variant) bought in the group-buy group that groupId names, when the product has that group: the group's
// price and number of members, as a checkout item reads them (price, number_of_member).
function groupItem(groupId, productId, variantId) {
  const p = groupId && coll('products').find((x) => x._id === productId);
  const g = p && ((p.group_buy || {}).groups || []).find((x) => x._id === groupId);
  const price = g && ((g.variants || []).find((x) => x.variant_id === variantId) || g).group_buy_price;
  return price != null ? { price: +price, number_of_member: +g.number_of_member } : undefined;
}
// The group buy's own stock of a product (or its variant) bought in group groupId, as the group sheet reads it: the group's
// variant's, else the group buy's ({ quantity, sold }, what is left being their difference).
function groupStock(p, groupId, variantId) {
  const g = p && ((p.group_buy || {}).groups || []).find((x) => x._id === groupId);
  return g && ((g.variants || []).find((x) => x.variant_id === variantId) || p.group_buy);
}
const groupLeft = (s) => (s.quantity != null ? +s.quantity - (+s.sold || 0) : Infinity);
// The most that a group of a product's running group buy has left (0 without one).
const runningGroupLeft = (p, variantId) => Math.max(0, ...(p && Date.parse((p.group_buy || {}).end_time) > Date.now() ? (p.group_buy.groups || []).map((g) => groupLeft(groupStock(p, g._id, variantId))) : []));

// Carts of the signed-in user (commerce carts/*): one item per product and variant, listed per shop; a preview or a
// checkout prices the items named per shop (price from the product or its variant, shipping fee from the shipping
// method kept in "shipping-methods"). Placing the order (POST orders) is placeOrder below.
function carts(method, segs, body, me) {
  if (segs[0] !== 'carts') return undefined;
  const path = segs.slice(1).join('/');
  const mine = () => coll('carts').filter((c) => c._owner === need(me)._id);
  const productOf = (c) => coll('products').find((p) => p._id === c.product_id);
  const variantOf = (c, p) => p && (p.variants || []).find((v) => v._id === c.variant_id);
  const stockOf = (c, p) => { const v = variantOf(c, p); return v && v.quantity != null ? +v.quantity : p && p.quantity != null ? +p.quantity : Infinity; };
  const item = (c) => {
    const p = productOf(c); const v = variantOf(c, p);
    return { ...view(c), product: p && view(p), variant: v, price: v ? +(v.sale_price ?? v.price) : p ? +(p.sale_price ?? p.price) : 0 };
  };
  const shopOf = (id) => coll('shops').find((x) => x._id === id);
  const methods = () => coll('shipping-methods').map(view);
  const checkQuantity = (c, quantity, stock = stockOf(c, productOf(c))) => {
    const p = productOf(c);
    if (!p) throw new HttpError(404, 'Product not found');
    if (!(quantity >= 1)) throw new HttpError(400, 'Quantity must be at least 1');
    if (quantity > stock) throw new HttpError(400, `Only ${stock} left in stock`);
  };
  if (method === 'POST' && path === '') {
    const have = mine().find((c) => c.product_id === body.product_id && (c.variant_id || null) === (body.variant_id || null));
    const quantity = (have ? +have.quantity : 0) + +body.quantity;
    checkQuantity(body, quantity, Math.max(stockOf(body, productOf(body)), runningGroupLeft(productOf(body), body.variant_id))); // its group buy's Buy adds it here first: up to what a group has left
    if (have) { have.quantity = quantity; have.updatedAt = now(); return item(have); }
    const c = keep('carts', { product_id: body.product_id, variant_id: body.variant_id || undefined, quantity, shop_id: productOf(body).shop_id, _owner: me._id, updatedAt: now() });
    return item(c);
  }
  if (method === 'GET' && path === 'all') {
    const valid = []; const inValid = [];
    for (const c of mine().slice().reverse()) {
      const p = productOf(c);
      if (!p || stockOf(c, p) < 1) { inValid.push(item(c)); continue; }
      let group = valid.find((g) => g.shop_id === p.shop_id);
      if (!group) { group = { _id: p.shop_id, shop_id: p.shop_id, shop: view(shopOf(p.shop_id)), items: [], shipping_methods: methods() }; valid.push(group); }
      group.items.push(item(c));
    }
    return { valid, inValid };
  }
  if (method === 'PUT' && segs[2] === 'quantities') {
    const c = mine().find((x) => x._id === segs[1]);
    if (!c) throw new HttpError(404, 'Not found: carts ' + segs[1]);
    checkQuantity(c, +body.quantity);
    c.quantity = +body.quantity; c.updatedAt = now();
    return item(c);
  }
  if (method === 'PATCH' && segs[2] === 'change-variants') {
    const c = mine().find((x) => x._id === segs[1]);
    if (!c) throw new HttpError(404, 'Not found: carts ' + segs[1]);
    checkQuantity({ ...c, variant_id: body.variant_id }, +(body.quantity || c.quantity));
    Object.assign(c, { variant_id: body.variant_id, quantity: +(body.quantity || c.quantity), updatedAt: now() });
    return { _id: c.shop_id, shop_id: c.shop_id, shop: view(shopOf(c.shop_id)), items: mine().filter((x) => x.shop_id === c.shop_id).reverse().map(item) }; // the shop's whole cart, as the screen keeps only the items named
  }
  if (method === 'POST' && path === 'delete-many') {
    const ids = body.cart_item_ids || [];
    store.carts = coll('carts').filter((c) => !(c._owner === need(me)._id && ids.includes(c._id)));
    return null;
  }
  if (method === 'GET' && segs[1] === 'shipping-method-default') return methods();
  if (method === 'POST' && path === 'shop-vouchers') { // the vouchers kept for each shop named, but ended or used up ones, each available for the shop's total
    const code = String(body.code || '').trim().toUpperCase(); // with a code typed, only that code's (a not-displayed one too), and only the shops that have it; with none, the listed ones
    return (body.list_shops || []).map((x) => { const shop = shopOf(x.shop_id) || {}; return { shop_id: x.shop_id, name: shop.name, avatar: shop.avatar,
      vouchers: coll('vouchers').filter((v) => v.shop_id === x.shop_id && (code ? onOffer(v) && String(v.code).toUpperCase() === code : listed(v))).map((v) => ({ ...view(v), available: voucherUsable(v, +x.total_value || 0, undefined, x.shop_id) })) }; })
      .filter((x) => !code || x.vouchers.length);
  }
  if (method === 'POST' && /^(user-)?system-vouchers$/.test(path)) { // the running ones (of the code typed), by kind [{ classify, items }], each available
    const code = String(body.code || '').trim().toUpperCase(); // for this order when the buyer saved it or typed its code
    const items = coll('vouchers').filter((v) => !v.shop_id && !ended(v) && (!code || String(v.code).toUpperCase() === code))
      .map((v) => ({ ...view(v), available: voucherUsable(v, +(body.order_subtotal_amount ?? body.total_value) || 0, body.payment_method_id || body.payment_method) &&
        (!!code || (v._savedBy || []).includes(me && me._id)) }));
    return [...new Set(items.map((v) => v.classify || 'discount'))].map((classify) => ({ classify, items: items.filter((v) => (v.classify || 'discount') === classify) }));
  }
  if (method === 'POST' && path === 'preview-system-voucher') { // the largest discount of the running system vouchers, "up to" when there are several
    const running = coll('vouchers').filter((v) => !v.shop_id && (v.classify || 'discount') === 'discount' && voucherUsable(v, Infinity)).sort((a, b) => +b.value - +a.value);
    return running.length ? { type: running[0].type, type_preview: running.length > 1 || (running[0].discount_by_range_price || []).length ? 'up_to_discount' : 'discount', value: +running[0].value } : {};
  }
  if (method === 'POST' && path === 'preview-shop') {
    return (body.list_shops || []).map((s) => ({ shop_id: s.shop_id, name: (shopOf(s.shop_id) || {}).name, shipping_methods: methods() }));
  }
  if (method === 'POST' && /^(preview-cart-checkout|checkout)$/.test(path)) {
    const address = coll('addresses').find((a) => a._owner === need(me)._id && (body.address_id ? a._id === body.address_id : a.is_default));
    const payment = coll('payment-methods').find((m) => m._id === body.payment_method) || { _id: body.payment_method };
    const list = (body.shops || []).map((s) => {
      const items = mine().filter((c) => (s.items || []).includes(c._id)).map(item).map((i) => ({ ...i, ...groupItem(body.group_id, i.product_id, i.variant_id), // a group buy's item at its group's price
        product: i.product && { ...i.product, variant: i.variant } })); // its variant also under its product, where the checkout's row reads it (Variation: ...)
      const shipping = methods().find((m) => m.shipping_method_id === s.shipping_method_id) || methods()[0];
      const subtotal = items.reduce((t, i) => t + i.price * i.quantity, 0);
      const fee = shipping && items.length ? +shipping.shipping_fee || 0 : 0; // a shop with nothing ticked ships nothing
      const sv = shopVoucher(s.voucher_id, s.shop_id, items); // the shop's voucher comes off its total
      return { _id: s.shop_id, shop_id: s.shop_id, shop: view(shopOf(s.shop_id)), items, shipping_method: shipping, shipping_methods: methods(),
        shipping_fee: fee, shop_merchandise_total: subtotal, shop_total: subtotal + fee - sv.off, voucher: sv.v && { ...view(sv.v), discount_for_this_shop: sv.off }, _off: sv.off, note: s.note };
    });
    if (!list.some((g) => g.items.length) && path === 'checkout') throw new HttpError(400, 'No cart items to check out'); // a preview of none is all zero
    const merchandise = list.reduce((t, g) => t + g.shop_merchandise_total, 0);
    const shippingTotal = list.reduce((t, g) => t + g.shipping_fee, 0);
    const picked = systemDiscounts(Object.values(body.system_voucher || {}), merchandise, shippingTotal, body.payment_method); // the chosen system vouchers, one a kind
    const off = (k) => picked.filter((x) => x.classify === k).reduce((t, x) => t + x.off, 0);
    const slot = (k) => picked.filter((x) => x.classify === k).map((x) => ({ ...view(x.v), discount_for_this_cart: x.off }))[0];
    const shopOff = list.reduce((t, g) => t + g._off, 0);
    const grouped = list.flatMap((g) => g.items).find((i) => i.number_of_member != null); // a group buy's item: the link of the room it joins, else of the one it opens
    const room = grouped && runningRoom(body.order_room_id, grouped.product_id);
    return { address: address && view(address), list_item: list.map(({ _off, ...g }) => g), payment_method: payment, merchandise_subtotal: merchandise,
      shipping_subtotal: shippingTotal, shipping_total: shippingTotal, shipping_total_discount: off('free_shipping'), total_discount_of_shop: shopOff, total_discount: off('discount') + shopOff,
      total_cash_back_discount: off('cash_back_discount'), cash_back_next_order: off('cash_back'),
      system_free_shipping_voucher: slot('free_shipping'), system_discount_voucher: slot('discount'), cash_back_voucher: slot('cash_back'), cash_back_discount_voucher: slot('cash_back_discount'),
      ref_link: grouped && roomLink(grouped.product_id, room ? room.owner_id : me._id), total_before_payment: merchandise + shippingTotal, total_payment: merchandise + shippingTotal - off('free_shipping') - off('discount') - off('cash_back_discount') - shopOff };
  }
  return undefined;
}

// POST orders { address_id, payment_method_id, shops: [{ shop_id, shipping_method_id, items: [{ _id }], note }] }: the
// cart items named become one order per shop, pending and unpaid, under one group; they leave the cart and the stock.
function placeOrder(method, segs, body, me) {
  if (method !== 'POST' || segs.join('/') !== 'orders' || !body.shops) return undefined;
  const address = coll('addresses').find((a) => a._owner === need(me)._id && a._id === body.address_id);
  if (!address) throw new HttpError(400, 'Choose a delivery address');
  if (!body.payment_method_id) throw new HttpError(400, 'Choose a payment method');
  const payment = coll('payment-methods').find((m) => m._id === body.payment_method_id) || { _id: body.payment_method_id };
  const cart = coll('carts').filter((c) => c._owner === me._id);
  const groupId = newId();
  const orders = body.shops.map((s) => {
    const items = (s.items || []).map((i) => cart.find((c) => c._id === i._id));
    if (!items.length || items.some((c) => !c)) throw new HttpError(400, 'These items are no longer in your cart');
    const shipping = coll('shipping-methods').find((m) => m.shipping_method_id === s.shipping_method_id) || coll('shipping-methods')[0] || {};
    const orderItems = items.map((c) => {
      const p = coll('products').find((x) => x._id === c.product_id) || {};
      const v = (p.variants || []).find((x) => x._id === c.variant_id);
      const gs = body.group_id && groupStock(p, body.group_id, c.variant_id); // bought in a group: its group's own stock
      const stock = gs ? groupLeft(gs) : v && v.quantity != null ? +v.quantity : p.quantity != null ? +p.quantity : Infinity;
      if (+c.quantity > stock) throw new HttpError(400, `Only ${stock} of ${p.name} left in stock`);
      const g = groupItem(body.group_id, c.product_id, c.variant_id); // bought in a group: at its price
      return { _id: newId(), quantity: +c.quantity, product_id: c.product_id, product: view(p), variant: v, sale_price: g ? g.price : v ? +(v.sale_price ?? v.price) : +(p.sale_price ?? p.price),
        order_group_buy_price: g && g.price, order_group_buy_member: g && g.number_of_member };
    });
    const total = orderItems.reduce((t, i) => t + i.sale_price * i.quantity, 0);
    const fee = +shipping.shipping_fee || 0;
    const sv = shopVoucher(((s.vouchers || [])[0] || {})._id, s.shop_id, orderItems.map((i) => ({ ...i, price: i.sale_price }))); // the shop's voucher, worked out here
    return { _owner: me._id, group_order_id: groupId, order_number: String(Date.now()).slice(-8) + coll('orders').length, shop_id: s.shop_id,
      shop: view(coll('shops').find((x) => x._id === s.shop_id)), address: view(address), order_items: orderItems, shipping_method: view(shipping), shipping_fee: fee,
      shop_vouchers: sv.v ? [{ id: sv.v._id, classify: sv.v.classify || 'discount', discount: sv.off }] : [], is_group_buy_order: orderItems.some((i) => i.order_group_buy_price != null),
      payment_method: view(payment), total_price: total + fee - sv.off, payment_info: { total_price_product: total, shipping_fee: fee, total_price: total + fee - sv.off },
      payment_status: 'pending', shipping_status: 'pending', note: s.note, created_at: now(), updatedAt: now() };
  }).map((f, i, all) => keep('orders', discounted(f, all, body))); // kept only once every shop's order is made
  for (const o of orders) {
    for (const i of o.order_items) { const p = coll('products').find((x) => x._id === i.product_id); const v = p && (p.variants || []).find((x) => x._id === (i.variant || {})._id); const r = v || p; const gs = i.order_group_buy_price != null && groupStock(p, body.group_id, (i.variant || {})._id);
      if (gs) gs.sold = (+gs.sold || 0) + i.quantity; else if (r && r.quantity != null) r.quantity = +r.quantity - i.quantity; if (p) p.sold = (+p.sold || 0) + i.quantity; }
  }
  const bought = body.shops.flatMap((s) => (s.items || []).map((i) => i._id));
  store.carts = coll('carts').filter((c) => !(c._owner === me._id && bought.includes(c._id)));
  for (const o of orders) { orderNotice(o, 'ORDERS_CREATED', false, 'Order # was placed'); orderNotice(o, 'ORDERS_CREATED', true, 'New order #: it is waiting for confirmation'); }
  const grouped = orders.flatMap((o) => o.order_items).find((i) => i.order_group_buy_price != null);
  if (grouped) grouped.order_room = joinRoom(body.group_id, body.order_room_id, grouped.product_id, me); // the room itself, so its members show as they join
  return { group_order_id: groupId, orders: orders.map(view) };
}

// A group-buy order opens a room of its group (order_room_id "group_buy" or none) with its buyer as owner, or joins the room it
// names (once a member); a room runs a day, no longer than the group buy, and is completed once its group's members are in.
function joinRoom(groupId, roomId, productId, me) {
  const p = coll('products').find((x) => x._id === productId);
  const group = p.group_buy.groups.find((g) => g._id === groupId);
  let room = runningRoom(roomId, productId);
  if (!room) room = keep('order-rooms', { product_id: productId, group_id: groupId, owner_id: me._id, members: [], group_order: group, group_buy: p.group_buy, status: 'pending',
    end_time: new Date(Math.min(Date.now() + 864e5, Date.parse(p.group_buy.end_time) || Infinity)).toISOString(), created_at: now() });
  if (!room.members.some((m) => m._id === me._id)) room.members.push({ _id: me._id, role: room.owner_id === me._id ? 'owner' : 'joined', name: me.userName || me.name, avatar: me.avatar, joined_time: now(), referal_link: roomLink(productId, room.owner_id) });
  if (room.members.length >= +(room.group_order || {}).number_of_member) room.status = 'completed';
  room.updated_at = now();
  return room;
}

// The signed-in seller's shop ({} when it has none).
const ownShop = (me) => coll('shops').find((s) => s._owner === need(me)._id) || {};
// The carriers a shop ships with, each on or off for it (shops/active/{shipping_method_id}): its own list, else the system's.
const carriers = (shop) => shop.shipping_methods || coll('shipping-methods').map(({ _owner, ...m }) => m); // copies, without their owner (whose user view carries its shop)
// An order's money for its shop (revenue_info): the shop's voucher, the shop's discount on its items (a group buy's item: its
// regular price less the group's; else its before-sale price less the price paid), the app's group-buy share (none: the group's
// price is the shop's) and the revenue, the merchandise paid for less the shop's voucher (the app's vouchers and the shipping are not the shop's).
function revenueOf(o) {
  const shopDiscount = (o.order_items || []).reduce((t, i) => { const p = i.variant || i.product || {};
    const base = i.order_group_buy_price != null ? p.sale_price : p.before_sale_price ?? p.price; return t + Math.max(0, (+base || 0) - +i.sale_price) * +i.quantity; }, 0);
  const voucher = (o.shop_vouchers || []).reduce((t, v) => t + (+v.discount || 0), 0);
  return { revenue: (+(o.payment_info || {}).total_price_product || 0) - voucher, shop_voucher: voucher, shop_discount: shopDiscount, system_group_buy_discount: 0 };
}
// The running room of a product's group buy that id names.
const runningRoom = (id, productId) => coll('order-rooms').find((x) => x._id === id && x.product_id === productId && Date.parse(x.end_time) > Date.now());
// A room's link, which its members share (referal_link): the group buy's short link ("gb") of its product and the room's owner.
const roomLink = (productId, ownerId) => `/gb/${productId}/${ownerId}`;

// A shop's order of a group (all) takes its share of the group's usable system vouchers (body.system_voucher [{ _id }]):
// free shipping by its shipping fee, the others by its merchandise; cash back is kept, the rest comes off its total.
function discounted(f, all, body) {
  const sum = (k) => all.reduce((t, o) => t + o.payment_info[k], 0);
  const picked = systemDiscounts((body.system_voucher || []).map((x) => x._id), sum('total_price_product'), sum('shipping_fee'), body.payment_method_id);
  const share = (x) => { const k = x.classify === 'free_shipping' ? 'shipping_fee' : 'total_price_product'; return sum(k) ? Math.round((x.off * f.payment_info[k]) / sum(k)) : 0; };
  f.system_vouchers = picked.map((x) => ({ id: x.v._id, classify: x.classify, discount: share(x) })).filter((x) => x.discount);
  const off = (...kinds) => f.system_vouchers.filter((x) => kinds.includes(x.classify)).reduce((t, x) => t + x.discount, 0);
  Object.assign(f.payment_info, { shipping_discount: off('free_shipping'), total_voucher_discount: off('discount', 'cash_back_discount') + f.shop_vouchers.reduce((t, x) => t + x.discount, 0) });
  f.total_price = f.payment_info.total_price = f.total_price - off('free_shipping', 'discount', 'cash_back_discount');
  return f;
}

// Online payments (payments/create-payment-url { order_id, type_id, type_payment, card_token_id }): keeps an unpaid payment
// for the caller's order or order group and answers the gateway page's address on the web stand-in. Nothing marks it paid.
function payments(method, segs, body, me) {
  if (method === 'POST' && segs.join('/') === 'payments/vnpay/create-token') { // adding a card (vnp_card_type): the gateway's page, which adds none
    const { _id: paymentId } = keep('payments', { _owner: need(me)._id, vnp_card_type: body.vnp_card_type, status: 'unpaid' });
    return { RspCode: '00', url: `http://${HOST}:${PORTS.web}/payments/${paymentId}` };
  }
  if (method !== 'POST' || segs.join('/') !== 'payments/create-payment-url') return undefined;
  const orders = coll('orders').filter((o) => o._owner === need(me)._id && (o._id === body.order_id || o.group_order_id === body.order_id));
  if (!orders.length) throw new HttpError(404, 'Not found: orders ' + body.order_id);
  const amount = orders.reduce((t, o) => t + (+o.total_price || 0), 0);
  const { _id: paymentId } = keep('payments', { _owner: me._id, order_id: body.order_id, type_id: body.type_id, type_payment: body.type_payment,
    card_token_id: body.card_token_id, amount, status: 'unpaid' });
  const url = `http://${HOST}:${PORTS.web}/payments/${paymentId}?vnp_TxnRef=${paymentId}&vnp_Amount=${amount}`;
  return { RspCode: '00', url, payUrl: url, orderId: body.order_id, requestId: paymentId };
}

// Addresses of the signed-in user: the place lists (seed "locations": states, their districts by state_id, their wards
// by district_id), the defaults, and one default of each kind (the first address is the default one).
function addresses(method, segs, body, me, query) {
  if (segs[0] !== 'addresses') return undefined;
  const mine = () => coll('addresses').filter((a) => a._owner === need(me)._id);
  if (method === 'GET' && segs[1] === 'data') {
    const places = coll('locations');
    if (query.district_id) return places.filter((l) => l.district_id === query.district_id);
    if (query.state_id) return places.filter((l) => l.state_id === query.state_id && !l.district_id);
    return places.filter((l) => !l.state_id && !l.district_id);
  }
  if (method === 'GET' && segs[1] === 'seller' && segs[2] === 'pick-address-default') { // the seller's pickup address
    const pick = mine().find((a) => a.pick_address_default === true);
    if (!pick) throw new HttpError(404, 'No pickup address yet');
    return view(pick);
  }
  if (method === 'GET' && segs[1] === 'check-address') {
    const first = (k) => view(mine().find((a) => a[k] === true)) || null;
    return { address_default: first('is_default'), pick_address_default: first('pick_address_default'), return_address_default: first('return_address_default') };
  }
  if (method === 'POST' || method === 'PUT') {
    if (method === 'POST' && !mine().length) body.is_default = true;
    for (const k of ['is_default', 'pick_address_default', 'return_address_default']) {
      if (body[k] === true) mine().filter((a) => a._id !== segs[1]).forEach((a) => { a[k] = false; });
    }
  }
  return undefined;
}

// A buyer's order actions: cancel with a reason, confirm received, a return/refund request and its cancelling,
// and the count of orders whose online payment is still being processed.
function buyerOrders(method, segs, body, me) {
  if (segs[0] !== 'orders') return undefined;
  if (method === 'GET' && segs[1] === 'process') return coll('orders').filter((o) => o._owner === need(me)._id && o.payment_status === 'processing').length;
  const o = idLike(segs[1] || '') && coll('orders').find((x) => x._id === segs[1] && x._owner === need(me)._id);
  const action = segs.slice(2).join('/');
  if (!o || !/^(cancel|confirm-shipped|refund|refund\/cancel)$/.test(action) || method === 'GET') return undefined;
  const at = now();
  if (action === 'cancel') {
    if (!body.cancel_reason) throw new HttpError(400, 'A cancel reason is required');
    if (!/^(pending|wait_to_pick)$/.test(o.shipping_status)) throw new HttpError(400, 'This order can no longer be cancelled');
    // An order the shop has not accepted yet is cancelled at once; an accepted one waits for the shop.
    Object.assign(o, { shipping_status: o.shipping_status === 'pending' ? 'canceled' : 'canceling', cancel_type: 'buyer', cancel_reason: body.cancel_reason, cancel_time: at });
  } else if (action === 'confirm-shipped') {
    if (o.shipping_status !== 'shipping') throw new HttpError(400, 'This order is not being delivered');
    o.shipping_status = 'shipped';
    o.order_shipping = { ...o.order_shipping, user_confirm_shipped_time: at };
  } else if (action === 'refund') {
    if (o.shipping_status !== 'shipped' && o.shipping_status !== 'shipping') throw new HttpError(400, 'Only a delivered order can be returned');
    const asked = body.order_items || [];
    const items = asked.map((a) => ({ a, item: (o.order_items || []).find((i) => i._id === a.item_id) }));
    if (!items.length || items.some((x) => !x.item)) throw new HttpError(400, 'Choose the items of this order to return');
    const reasons = coll('reasons');
    const money = (i) => (+i.sale_price || 0) * (+i.quantity || 1);
    const refundItems = items.map(({ a, item }) => ({ _id: newId(), item_id: item._id, item, status: 'opening', opening_time: at,
      request_info: { reasons: (a.reasons || []).map((c) => view(reasons.find((r) => r.code === c)) || { code: c }), images: a.images, video: a.video },
      refund_money: { value: money(item), status: 'pending' }, shop_review: { status: 'pending' }, admin_review: { status: 'pending' } }));
    const total = refundItems.reduce((t, r) => t + r.refund_money.value, 0);
    const address = coll('addresses').find((x) => x._id === body.address_id);
    o.refund_informations = { _id: newId(), total_refund_money: total, refund_items: refundItems,
      user_request_info: { address: address && view(address), note: body.note, refund_method: body.refund_method, time: at, total_money: total } };
    Object.assign(o, { shipping_status: 'return', refund_status: 'processing', total_refund_money: total });
  } else { // refund/cancel { item_id }: the buyer withdraws the request for one item
    const r = ((o.refund_informations || {}).refund_items || []).find((x) => x.item_id === body.item_id);
    if (!r || r.status !== 'opening') throw new HttpError(400, 'No open return request for this item');
    Object.assign(r, { status: 'canceled', canceled_time: at });
  }
  const told = { cancel: o.shipping_status === 'canceled' ? ['ORDERS_CANCELED', 'The buyer cancelled order #'] : ['ORDERS_CANCELING', 'The buyer asks to cancel order #'],
    'confirm-shipped': ['ORDERS_SHIPPED', 'The buyer received order #'], refund: ['REFUND_REQUEST_SENT', 'The buyer asks to return items of order #'],
    'refund/cancel': ['REFUND_REQUEST_CANCELED', 'The buyer withdrew a return request of order #'] }[action];
  orderNotice(o, told[0], true, told[1]); // to the shop
  o.updatedAt = at;
  return view(o);
}

// POST post/interact-post { action, postId }: LIKE/UNLIKE and ADD_BOOKMARK/REMOVE_BOOKMARK keep the caller on the post, SHARE counts and keeps the sharer.
function interact(body, me) {
  need(me);
  const r = coll('post').find((x) => x._id === body.postId);
  if (!r) throw new HttpError(404, 'Post not found');
  const toggle = (key, on) => mark('post', r._id, key, me, on);
  if (/^(UN)?LIKE$/.test(body.action)) toggle('_likes', body.action === 'LIKE');
  else if (/^(ADD|REMOVE)_BOOKMARK$/.test(body.action)) toggle('_bookmarks', body.action === 'ADD_BOOKMARK');
  else if (body.action === 'SHARE') { r.shareCount = (r.shareCount || 0) + 1; toggle('_sharedBy', true); }
  else throw new HttpError(400, 'Unknown action: ' + body.action);
  if (body.action === 'LIKE') notify(r._owner, me, 'LIKE_POST', 'liked your post', { postId: r._id, link: `bidu-app://post/${r._id}` });
  return view(r);
}
// The caller's mark on a record (a like, a bookmark), kept per user in the record's list under key: set when on, else removed.
function mark(name, id, key, me, on) {
  const r = coll(name).find((x) => x._id === id);
  if (!r) throw new HttpError(404, `Not found: ${name} ${id}`);
  r[key] = (r[key] || []).filter((u) => u !== need(me)._id).concat(on ? [me._id] : []);
  return r;
}

// A buyer's reviews: the delivered orders with items still to review, the reviews written, and writing several at once
// (one per order item, 1 to 5 stars); a reviewed item is marked so and carries its review.
function feedbacks(method, segs, body, me) {
  if (segs[0] !== 'feedbacks' || !/^(unfeedback|feedbacked|create-multiple)$/.test(segs[1] || '')) return undefined;
  const mine = (name) => coll(name).filter((r) => r._owner === need(me)._id);
  if (method === 'GET' && segs[1] === 'unfeedback') return mine('orders').filter((o) => o.shipping_status === 'shipped' && (o.order_items || []).some((i) => !i.is_feedback));
  if (method === 'GET' && segs[1] === 'feedbacked') return mine('feedbacks');
  if (method !== 'POST' || segs[1] !== 'create-multiple') return undefined;
  const asked = (body.feedbacks || []).map((f) => {
    const o = mine('orders').find((x) => x._id === f.order_id || (x.order_items || []).some((i) => i._id === f.order_item_id)); // items may not name their order
    const item = o && (o.order_items || []).find((i) => i._id === f.order_item_id);
    if (!item || o.shipping_status !== 'shipped') throw new HttpError(400, 'Only items of a delivered order can be reviewed');
    if (item.is_feedback) throw new HttpError(400, 'This item was already reviewed');
    if (!(f.vote_star >= 1 && f.vote_star <= 5)) throw new HttpError(400, 'Give 1 to 5 stars');
    return { f, o, item };
  });
  if (!asked.length) throw new HttpError(400, 'Nothing to review');
  for (const { f, o, item } of asked) {
    const product = item.product || {};
    const r = keep('feedbacks', { ...f, _owner: me._id, target_type: 'product', target_id: f.product_id, user_id: me._id, shop_id: o.shop_id || (o.shop || {})._id, shop: o.shop,
      ordered_item: { ...item }, variant: item.variant, product_images: product.images, created_at: now(), updated_at: now(), time_delivery: deliveryDays(o) });
    Object.assign(item, { is_feedback: true, feedback: view(r) });
  }
  return 'Thanks for your review';
}

// Whole days from an order's placing to its delivery (the carrier's step 5, else now), as a review shows them.
function deliveryDays(o) {
  const done = ((o.order_shipping || {}).history || []).find((h) => h.status_id === 5);
  return Math.floor((Date.parse(done ? done.action_time : now()) - Date.parse(o.createdAt || o.created_at || now())) / 864e5);
}
// A product's or a shop's ratings (GET feedbacks/{productId}, feedbacks/shop/{shopId}; option TYPE with value ALL, COMMENT or
// MEDIA, or STAR with value 1-5; sort_by vote_star or created_at): the summary of all its reviews and a page of those kept.
function ratings(method, segs, query) {
  const shop = segs[1] === 'shop'; const id = segs[shop ? 2 : 1];
  if (method !== 'GET' || segs[0] !== 'feedbacks' || segs.length !== (shop ? 3 : 2) || !idLike(id || '')) return undefined;
  const all = coll('feedbacks').filter((f) => (shop ? f.shop_id === id : f.target_id === id || f.product_id === id));
  const stars = (n) => all.filter((f) => +f.vote_star === n).length;
  const withText = (f) => String(f.content || '').trim(); const withMedia = (f) => (f.medias || []).length;
  const kept = all.filter((f) => (query.option === 'STAR' ? +f.vote_star === +query.value : query.value === 'COMMENT' ? withText(f) : query.value === 'MEDIA' ? withMedia(f) : true))
    .sort((a, b) => (query.sort_by === 'vote_star' && b.vote_star - a.vote_star) || String(b.created_at || b.createdAt).localeCompare(a.created_at || a.createdAt));
  const info = { averageFeedbackRate: all.length ? Math.round((all.reduce((t, f) => t + +f.vote_star, 0) * 10) / all.length) / 10 : 0, totalFeedback: all.length,
    commentCount: all.filter(withText).length, mediaCount: all.filter(withMedia).length,
    totalByStar: [5, 4, 3, 2, 1].map((n) => ({ _id: String(n), vote_star: String(n), total: stars(n) })) };
  for (const n of [1, 2, 3, 4, 5]) info[`start${n}Count`] = stars(n);
  const { data, extra } = page(kept, query);
  return { data: { generalFeedbackInfo: info, feedbacks: data }, extra };
}

// Vouchers a buyer saves (voucher-buyer/{id}/save) and the buyer's saved ones: my-budget as a list, my-budget-revise
// grouped by kind ({ classify, items }), all-my-budget by whose they are (system or shop); each shown with what is left to save.
function savedVouchers(method, segs, me, query) {
  const shown = (v) => ({ ...view(v), save_quantity: (v._savedBy || []).length,
    available_quantity: v.quantity != null ? +v.quantity - (v._savedBy || []).length : undefined });
  if (method === 'GET' && segs.join('/') === 'home/promotions') { // promotions of the system (no shop) or of shops still on offer and displayed, newest first, by page
    const limit = +query.limit || 20; const from = ((+query.page || 1) - 1) * limit;
    const all = coll('vouchers').filter((v) => (query.type === 'shop') === !!v.shop_id && listed(v)).reverse().slice(from, from + limit).map(shown);
    if (query.type === 'shop') return all;
    return { voucher_have_banner: all.filter((v) => v.image), voucher_normal: all.filter((v) => !v.image) };
  }
  if (segs[0] !== 'voucher-buyer') return undefined;
  if (method === 'POST' && segs[2] === 'save') {
    const v = coll('vouchers').find((x) => x._id === segs[1]);
    if (!v) throw new HttpError(404, 'Not found: vouchers ' + segs[1]);
    if ((v._savedBy || []).includes(need(me)._id)) throw new HttpError(400, 'You already saved this voucher');
    if (v.quantity != null && (v._savedBy || []).length >= +v.quantity) throw new HttpError(400, 'No vouchers left to save');
    if (v.end_time && new Date(v.end_time) < new Date()) throw new HttpError(400, 'This voucher has expired');
    v._savedBy = (v._savedBy || []).concat(me._id);
    return shown(v);
  }
  if (method !== 'GET' || !/^(all-)?my-budget(-revise)?$/.test(segs[1] || '')) return undefined;
  const mine = savedBy(me).reverse().map(shown);
  if (segs[1] === 'all-my-budget') return ['system', 'shop'].map((classify) => ({ classify, items: mine.filter((v) => !!v.shop_id === (classify === 'shop')) })); // the account's vouchers, the system's and the shops'
  if (segs[1] !== 'my-budget-revise') return mine;
  const kinds = [...new Set(mine.map((v) => v.classify || 'discount'))];
  return kinds.map((classify) => ({ classify, items: mine.filter((v) => (v.classify || 'discount') === classify) }));
}

// Watching a live stream: the reasons a viewer can report it for (seed "stream-report-reasons"), and a viewer's report.
function streamReports(method, segs, body, me) {
  if (segs[0] !== 'stream-sessions') return undefined;
  if (method === 'GET' && segs.slice(1).join('/') === 'viewer/report-reasons') return coll('stream-report-reasons').map(view);
  if (method === 'PUT' && /^(start|stop)$/.test(segs[2] || '')) { // the seller starts (live from its stream link) or stops a stream of its own
    const live = coll('stream-sessions').find((x) => x._id === segs[1] && x._owner === need(me)._id);
    if (!live) throw new HttpError(404, 'Not found: stream-sessions ' + segs[1]);
    Object.assign(live, { active: segs[2] === 'start', status: segs[2] === 'start' ? 'live' : 'ended', stream: { rtmp_link: `rtmp://${HOST}/live/${live._id}` }, updatedAt: now() });
    return view(live);
  }
  if (method !== 'POST' || segs[2] !== 'report') return undefined;
  const stream = coll('stream-sessions').find((x) => x._id === segs[1]);
  if (!stream) throw new HttpError(404, 'Not found: stream-sessions ' + segs[1]);
  const reasons = (body.reasons || []).filter((x) => x != null);
  if (!reasons.length && !String(body.custom_reason || '').trim()) throw new HttpError(400, 'Choose a reason for the report');
  const report = keep('stream-reports', { _owner: need(me)._id, stream_id: stream._id, reasons, custom_reason: body.custom_reason });
  return view(report);
}

// Chat rooms (commerce chat/*, and the socket events below): a room names its users and keeps its messages, each with
// its sender; each user has an unread count of the room and may hide it (a new message shows it again).
const chatUser = (id) => { const u = coll('users').find((x) => x._id === id) || { _id: id };
  return { _id: u._id, userName: u.userName || u.name, avatar: u.avatar, customTitle: u.customTitle }; };
function roomView(r, me, withMessages) {
  const msgs = r._messages;
  const out = { _id: r._id, name: r.name, type: r.type, is_group: r.is_group, users: r._users.map(chatUser),
    last_message: msgs[msgs.length - 1] || null, last_object: msgs.filter((m) => m.type === 'customize').pop() || null,
    red_dot: r._unread[me._id] || 0, created_at: r.createdAt, updated_at: r.updatedAt };
  if (withMessages) out.messages = msgs.slice(-20); // the newest; older ones by "load more message"
  return out;
}
function chatMessage(r, userId, m) { // a message sent to room r: id is the sender's idMessage
  const msg = { id: Number(m.idMessage) || Date.now(), content: String(m.content), type: m.type || 'text', user: chatUser(userId), user_id: userId, created_at: Date.now() };
  r._messages.push(msg);
  r.updatedAt = now();
  r._hidden = [];
  for (const id of r._users) if (id !== userId) r._unread[id] = (r._unread[id] || 0) + 1;
  return msg;
}
function chats(method, segs, body, me) {
  if (segs[0] !== 'chat') return undefined;
  need(me);
  const rooms = coll('chat-rooms');
  const mine = rooms.filter((r) => r._users.includes(me._id));
  if (method === 'POST' && segs.length === 1) { // { name, type, is_group, user_ids }: the room of these users, made once
    const ids = [...new Set([me._id, ...(body.user_ids || [])].filter(Boolean).map(String))];
    const unknown = ids.find((id) => !coll('users').some((u) => u._id === id));
    if (unknown) throw new HttpError(404, 'User not found: ' + unknown);
    if (ids.length < 2) throw new HttpError(400, 'A chat needs another user');
    let r = !body.is_group && mine.find((x) => !x.is_group && x._users.length === ids.length && ids.every((id) => x._users.includes(id)));
    if (!r) r = keep('chat-rooms', { name: body.name, type: body.type || 'CHAT', is_group: !!body.is_group, _users: ids, _messages: [], _unread: {}, _hidden: [], updatedAt: now() });
    r._hidden = r._hidden.filter((id) => id !== me._id);
    return roomView(r, me, true);
  }
  if (method === 'GET' && segs.length === 1) { // the caller's rooms, last active first (list() answers the last first)
    return mine.filter((r) => !r._hidden.includes(me._id)).sort((a, b) => (a.updatedAt < b.updatedAt ? -1 : a.updatedAt > b.updatedAt ? 1 : 0)).map((r) => roomView(r, me));
  }
  if (method === 'GET' && segs[1] === 'suggest-chat') { // seed "chat-suggestions": { role: buyer|seller, text }
    const texts = (role) => coll('chat-suggestions').filter((s) => s.role === role).map((s) => s.text);
    return { buyer_chat: texts('buyer'), seller_chat: texts('seller') };
  }
  if (method === 'GET' && segs[1] === 'total-red-dot') return mine.reduce((t, r) => t + (r._unread[me._id] || 0), 0);
  const r = mine.find((x) => x._id === segs[segs.length - 1]);
  if (!r) throw new HttpError(404, 'Chat room not found');
  if (method === 'POST' && segs[1] === 'hide-room-chat') { r._hidden.push(me._id); return null; }
  if (method === 'GET' && segs.length === 2) return roomView(r, me, true);
  throw new HttpError(404, 'Not found: ' + segs.join('/'));
}

// A group buy's, promotion's or voucher's time (ISO, or "yyyy-MM-dd HH:mm" in GMT as the seller's forms send it), and its state by its
// times: INCOMING before the start, RUNNING until the end, EXPIRED after it.
const programTime = (s) => new Date(/^\d{4}-\d\d-\d\d \d\d:\d\d$/.test(s) ? s.replace(' ', 'T') + ':00Z' : s).getTime();
const programState = (g) => (programTime(g.end_time) <= Date.now() ? 'EXPIRED' : programTime(g.start_time) > Date.now() ? 'INCOMING' : 'RUNNING');

// The seller's group buys (group-buy/...), promotions (promotions/...) and vouchers (vouchers/...): the tabs list them by state (programState), ending one moves its end to now (a group buy's products' too; deleting one takes it off them), only its owner changes or deletes one, the products offered for one
// are the seller's own, not its drafts; the times sent ("yyyy-MM-dd HH:mm", GMT) are kept as ISO times, the form the app reads back.
function shopPrograms(method, segs, body, me, query) {
  const kind = segs[0];
  if (kind !== 'group-buy' && kind !== 'promotions' && kind !== 'vouchers') return undefined;
  const mine = () => coll(kind).filter((g) => g._owner === need(me)._id);
  const carrying = (id) => coll('products').filter((p) => (p.group_buy || {})._id === id); // the products that a group buy was given to
  const tab = query.type || query.filter_type;
  // a promotion keeps the ids of its products (as the app sends them) and is read back with the product records
  const withProducts = (g) => (kind !== 'promotions' ? g : { ...g, products: (g.products || []).map((id) => coll('products').find((x) => x._id === id) || id) });
  if (method === 'GET' && tab && (segs[1] === 'list-group-buy' || (kind !== 'group-buy' && segs.length === 1))) {
    return mine().filter((g) => programState(g) === tab).map(withProducts);
  }
  if (method === 'GET' && kind === 'promotions' && segs.length === 2 && mine().some((x) => x._id === segs[1])) return view(withProducts(mine().find((x) => x._id === segs[1])));
  if (method === 'GET' && segs[1] === 'products') return coll('products').filter((p) => p._owner === need(me)._id && p.is_approved !== 'draft'); // the group-buy and promotion pickers: the caller's own products, no drafts (as products/valid-for-shop)
  if ((method === 'PUT' || method === 'DELETE') && idLike(segs[1] || '') && !mine().some((x) => x._id === segs[1])) throw new HttpError(404, `Not found: ${kind} ${segs[1]}`);
  if (method === 'DELETE' && kind === 'vouchers' && mine().some((x) => x._id === segs[1])) { // the app reads a removed voucher's answer as a Boolean
    store[kind] = coll(kind).filter((x) => x._id !== segs[1]);
    return true;
  }
  if (method === 'DELETE' && kind === 'group-buy' && mine().some((x) => x._id === segs[1])) for (const p of carrying(segs[1])) delete p.group_buy; // a deleted group buy is taken off its products
  if (method === 'PUT' && /^end(-group-buy)?$/.test(segs[2] || '')) {
    const g = mine().find((x) => x._id === segs[1]);
    if (!g) throw new HttpError(404, `Not found: ${kind} ${segs[1]}`);
    Object.assign(g, { end_time: now(), updatedAt: now() });
    if (kind === 'group-buy') for (const p of carrying(g._id)) { // its products' group buy ends with it, and so do its open rooms
      p.group_buy.end_time = g.end_time;
      for (const r of coll('order-rooms')) if (r.product_id === p._id && r.end_time > g.end_time) r.end_time = g.end_time;
    }
    return view(g);
  }
  if (method === 'POST' || method === 'PUT') {
    for (const k of ['start_time', 'end_time']) if (body[k]) body[k] = new Date(programTime(body[k])).toISOString();
  }
  if (kind === 'group-buy' && ((method === 'POST' && segs.length === 1) || (method === 'PUT' && segs.length === 2))) { // a saved group buy: each of its products gets its group_buy (buyers' pages), one left out of a change loses it
    const g = method === 'POST' ? keep(kind, { ...shape(body), _owner: need(me)._id, updatedAt: now() }) : Object.assign(mine().find((x) => x._id === segs[1]), shape(body), { updatedAt: now() });
    const before = (p, ids) => { const vs = (p.variants || []).filter((v) => ids.includes(v._id)); return Math.min(...(vs.length ? vs : [p]).map((r) => +r.before_sale_price || 0)); }; // the named variants' lowest, else the product's
    const off = (price, e, d) => (e.discount_type === 'percent' ? Math.floor((price * (100 - d)) / 100) : price - d); // as the seller's form works it out
    for (const e of g.products || []) {
      const p = coll('products').find((x) => x._id === e._id && x._owner === me._id);
      if (!p) continue;
      const old = (p.group_buy || {})._id === g._id ? p.group_buy : {}; // a changed group buy keeps what its groups sold
      const was = (gr) => (old.groups || []).find((x) => x._id === gr._id) || {};
      e.groups = (e.groups || []).map((gr) => ({ ...gr, _id: gr._id || newId(), group_buy_price: off(before(p, e.selected_variant_id || []), e, +gr.discount || 0),
        variants: gr.variants && gr.variants.map((v) => ({ ...v, group_buy_price: off(before(p, [v.variant_id]), e, +gr.discount || 0) })) })); // kept on the record too, so a change sends the ids back
      p.group_buy = { _id: g._id, start_time: g.start_time, end_time: g.end_time, quantity: e.quantity, sold: +old.sold || 0, discount_type: e.discount_type,
        groups: e.groups.map((gr) => ({ ...gr, variants: gr.variants && gr.variants.map((v) => ({ ...v, sold: +((was(gr).variants || []).find((x) => x.variant_id === v.variant_id) || {}).sold || 0 })) })) };
    }
    for (const p of carrying(g._id)) if (!(g.products || []).some((e) => e._id === p._id)) delete p.group_buy;
    return view(g);
  }
  if (method === 'POST' && kind === 'vouchers' && segs.length === 1 && body.target) Object.assign(body, { shop_id: ownShop(me)._id, classify: body.classify || 'discount' }); // a seller's voucher (its form names a target: shop or product) is its shop's discount
  return undefined;
}

// Reviews of an order (orders/{id}/feedbacks), for its buyer or its shop: the buyer's reviews of its items
// (userFeedbacks) and the shop's review of the buyer (shopFeedbacks, from "buyer-feedbacks"), also under the names the buyer's
// screen reads (user_feedbacks, shop_feedbacks); the shop answers a buyer's
// review once (feedbacks/{id}/reply { content, medias }) and gets the order's reviews back; it reviews the buyer once (feedbacks/user).
function orderReviews(method, segs, body, me) {
  const ownsShop = (o) => coll('shops').some((s) => s._owner === need(me)._id && refs(o, s._id));
  const orderOf = (f) => coll('orders').find((o) => o._id === f.order_id || (o.order_items || []).some((i) => i._id === f.order_item_id));
  const ofOrder = (o) => { const userFeedbacks = coll('feedbacks').filter((f) => orderOf(f) === o).map(view);
    const shopFeedbacks = view(coll('buyer-feedbacks').find((f) => f.order_id === o._id)) || null;
    return { userFeedbacks, shopFeedbacks, user_feedbacks: userFeedbacks, shop_feedbacks: shopFeedbacks }; };
  if (method === 'GET' && segs[0] === 'orders' && segs[2] === 'feedbacks' && segs.length === 3) {
    const o = coll('orders').find((x) => x._id === segs[1] && (x._owner === need(me)._id || ownsShop(x)));
    if (!o) throw new HttpError(404, 'Not found: orders ' + segs[1]);
    return ofOrder(o);
  }
  if (method === 'POST' && segs.join('/') === 'feedbacks/user') { // the shop reviews the buyer of a delivered order once { order_id, content, vote_star, medias }
    const o = coll('orders').find((x) => x._id === body.order_id && ownsShop(x));
    if (!o) throw new HttpError(404, 'Not found: orders ' + body.order_id);
    if (o.shipping_status !== 'shipped') throw new HttpError(400, 'Only a delivered order can be reviewed');
    if (o.is_feedbacked_user) throw new HttpError(400, 'This buyer was already reviewed');
    if (!(+body.vote_star >= 1 && +body.vote_star <= 5)) throw new HttpError(400, 'Rate from 1 to 5 stars');
    keep('buyer-feedbacks', { _owner: me._id, order_id: o._id, user_id: o._owner, content: body.content, vote_star: +body.vote_star,
      medias: body.medias || [], created_at: now() });
    o.is_feedbacked_user = true;
    return ofOrder(o);
  }
  if (method !== 'POST' || segs[0] !== 'feedbacks' || segs[2] !== 'reply') return undefined;
  const f = coll('feedbacks').find((x) => x._id === segs[1]);
  const o = f && orderOf(f);
  if (!o || !ownsShop(o)) throw new HttpError(404, 'Not found: feedbacks ' + segs[1]);
  if (f.shop_feedback) throw new HttpError(400, 'This review was already answered');
  if (!String(body.content || '').trim() && !(body.medias || []).length) throw new HttpError(400, 'Write a reply first');
  f.shop_feedback = { content: body.content, medias: body.medias || [], created_at: now(), updated_at: now() };
  return ofOrder(o);
}

// A shop's key indicators (shop-statistics/new-general-statistics?time_range=today|yesterday|7days|30days|custom, custom
// with time_begin/time_end in seconds), worked out from the orders of the seller's shops made in that time: orders,
// revenue (orders not cancelled), revenue per order, each with its change against the period just before.
function shopStatistics(method, segs, me, query) {
  if (method !== 'GET' || segs.join('/') !== 'shop-statistics/new-general-statistics') return undefined;
  const [from, to] = statRange(query);
  const sum = (a, b) => {
    const orders = soldOrders(me, a, b);
    const revenue = orders.reduce((t, o) => t + (+o.total_price || 0), 0);
    return { order: orders.length, revenue, revenue_per_order: orders.length ? Math.round(revenue / orders.length) : 0 };
  };
  const cur = sum(from, to); const before = sum(from - (to - from), from);
  const general = {};
  for (const k of Object.keys(cur)) {
    general[k] = { total: cur[k], ...change(cur[k], before[k]) };
  }
  return { general, chart: [] };
}

// A value's change against the period just before: its direction and its percent, with its "%" as the app writes it ("0%").
const change = (cur, before) => ({ change_type: cur > before ? 'UP' : cur < before ? 'DOWN' : 'EQUAL', change_percent: (before ? Math.round((Math.abs(cur - before) * 100) / before) : cur ? 100 : 0) + '%' });
// The period a statistics query names, [from, to) in ms: time_range today|yesterday|7days|30days, or custom with
// time_begin/time_end in seconds (whole days).
function statRange(query) {
  const day = 86400000; const today = new Date(new Date().toISOString().slice(0, 10)).getTime();
  return query.time_range === 'custom' ? [+query.time_begin * 1000, +query.time_end * 1000 + day]
    : { today: [today, today + day], yesterday: [today - day, today], '7days': [today - 6 * day, today + day], '30days': [today - 29 * day, today + day] }[query.time_range] || [today, today + day];
}
// Whether a record was made (created_at or createdAt) in [a, b), ms.
function within(r, a, b) { const t = new Date(r.created_at || r.createdAt).getTime(); return t >= a && t < b; }
// What the statistics count: the orders of the caller's shops made in [a, b) and not cancelled.
function soldOrders(me, a, b) { return ofMyShops(coll('orders'), me).filter((o) => !/^cancel/.test(o.shipping_status || '') && within(o, a, b)); }
// More shop statistics from the store: the system categories of the shop's products; the product ranking in the period
// (REVENUE and SOLD from the orders not cancelled, ADD_TO_CART from the carts holding it), within one category when
// category_id is given (REVENUE with the change against the period just before, SOLD as the order lines); the buyers' trends in the period (AGE and
// GENDER: share of the buyers in %, by birthday and by gender 2 female, 1 male, else other, in that order; REGULAR_CUSTOMER: the buyers with
// two orders or more, in % by age group and gender; LIVE_STREAM: the shop's live streams).
function shopTrends(method, segs, me, query) {
  if (method !== 'GET' || segs[0] !== 'shop-statistics') return undefined;
  const products = ofMyShops(coll('products'), me);
  if (segs[1] === 'system-categories-of-shop') return coll('categories').filter((c) => products.some((p) => refs(p, c._id)));
  const [from, to] = statRange(query);
  if (segs[1] === 'new-product-ranking') { // REVENUE: products by revenue; SOLD: the order lines sold; ADD_TO_CART: products by times added
    const ofCategory = (p) => !query.category_id || refs(p, query.category_id);
    const dir = query.sort_direction === 'asc' ? 1 : -1;
    const lines = (a, b) => soldOrders(me, a, b).flatMap((o) => (o.order_items || []).map((i) => ({ o, i, p: products.find((p) => p._id === (i.product_id || (i.product || {})._id)) })))
      .filter((x) => x.p && ofCategory(x.p));
    if (query.ranking_type === 'SOLD') return lines(from, to).map(({ o, i, p }) => ({ _id: o._id, order_number: o.order_number, shipping_status: o.shipping_status,
      product_name: p.name, images: p.images, option_value: (i.variant || {}).name, quantity: i.quantity, product_price: +i.sale_price * +i.quantity, create_at: o.created_at || o.createdAt }))
      .sort((x, y) => dir * (x.quantity - y.quantity));
    if (query.ranking_type === 'ADD_TO_CART') return products.filter(ofCategory).map((p) => ({ ...p, quantity: coll('carts').filter((c) => c.product_id === p._id && within(c, from, to)).length }))
      .filter((p) => p.quantity).sort((x, y) => dir * (x.quantity - y.quantity));
    const revenue = (p, a, b) => lines(a, b).filter((x) => x.p === p).reduce((t, x) => t + +x.i.sale_price * +x.i.quantity, 0);
    return products.filter(ofCategory).map((p) => {
      const cur = revenue(p, from, to); const before = revenue(p, from - (to - from), from);
      return { ...p, total_value: cur, ...change(cur, before) };
    }).filter((p) => p.total_value).sort((x, y) => dir * (x.total_value - y.total_value));
  }
  if (segs[1] !== 'user-trends') return undefined;
  const type = query.trend_type;
  if (type === 'LIVE_STREAM') return { trend_type: type, data: ofMyShops(coll('stream-sessions'), me).filter((s) => within(s, from, to)).map(view) };
  const mineOrders = soldOrders(me, from, to);
  let buyers = coll('users').filter((u) => mineOrders.some((o) => o._owner === u._id));
  if (type === 'REGULAR_CUSTOMER') buyers = buyers.filter((u) => mineOrders.filter((o) => o._owner === u._id).length >= 2);
  const pct = (n) => (buyers.length ? Math.round((n * 1000) / buyers.length) / 10 : 0);
  const sex = (u) => (+u.gender === 1 ? 'Nam' : +u.gender === 2 ? 'Nữ' : 'Khác');
  const ages = [['~18', 0, 18], ['19-23', 19, 23], ['24-28', 24, 28], ['29-33', 29, 33], ['34-39', 34, 39], ['40~', 40, 200]];
  const age = (u) => { const b = new Date(u.birthday); return isNaN(b) ? -1 : Math.floor((Date.now() - b.getTime()) / (365.25 * 86400000)); };
  const inAge = ([, lo, hi]) => (u) => age(u) >= lo && age(u) <= hi;
  if (type === 'GENDER') return { trend_type: type, data: ['Nữ', 'Nam', 'Khác'].map((g) => ({ label: g, value: pct(buyers.filter((u) => sex(u) === g).length) })) };
  if (type === 'AGE') return { trend_type: type, data: ages.map((a) => ({ label: a[0], value: pct(buyers.filter(inAge(a)).length) })) };
  return { trend_type: type, data: ages.map((a) => ({ label: a[0], value: Object.fromEntries(['Nam', 'Nữ', 'Khác'].map((g) => [g, pct(buyers.filter((u) => inAge(a)(u) && sex(u) === g).length)])) })) };
}

// Searches are counted per keyword (first pages only): the commerce product search (home/search ?keyword) in "keyword-suggests"
// { keyword, count_number }, which the typing suggestions list, and the community post search (post/search ?text) in
// "search-keywords". The popular searches are the most counted: home/popular-search (with the top product's image of each
// and the system categories) and the community's search/suggest/keysword (the keywords). comment/default-comments: the
// quick comments kept in "default-comments" ({ content }).
function countSearch(method, segs, query) {
  const [name, asked] = { 'home/search': ['keyword-suggests', query.keyword], 'post/search': ['search-keywords', query.text] }[segs.join('/')] || [];
  const word = String(asked || '').trim().toLowerCase();
  if (method !== 'GET' || !word || +(query.page || 1) > 1) return;
  const r = coll(name).find((x) => String(x.keyword).toLowerCase() === word) || keep(name, { keyword: word, count_number: 0 });
  r.count_number = (+r.count_number || 0) + 1;
}
function popularSearches(method, segs) {
  const path = segs.join('/');
  const top = (name) => coll(name).slice().sort((a, b) => (+b.count_number || 0) - (+a.count_number || 0)).slice(0, 10);
  if (method !== 'GET') return undefined;
  if (path === 'home/popular-search') {
    const imageOf = (w) => { const p = coll('products').find((x) => String(x.name || '').toLowerCase().includes(String(w).toLowerCase())); return p && (p.images || [])[0]; };
    return { top_keyword: top('keyword-suggests').map((k) => ({ _id: k._id, keyword: k.keyword, count: +k.count_number || 0, avatar: imageOf(k.keyword) })), system_category: coll('categories').map(view) };
  }
  if (path === 'search/suggest/keysword') return top('search-keywords').map((k) => k.keyword);
  if (path === 'comment/default-comments') return coll('default-comments').map((c) => c.content);
  return undefined;
}

// A shop's group buys on its page (buyers'): shop-explores/{shopId}/best-price-countdown answers the earliest end of its running ones
// (groupbuy_running) and the earliest start of its incoming ones (groupbuy_incomming), ISO times in GMT, each left out when none;
// shop-explores/{shopId}/best-price?category=RUNNING or INCOMING lists its products on sale whose group buy is so (not a category filter).
function shopGroupBuys(method, segs, query) {
  if (method !== 'GET' || segs[0] !== 'shop-explores' || !/^best-price(-countdown)?$/.test(segs[2] || '')) return undefined;
  const of = (st) => coll('products').filter((p) => p.shop_id === segs[1] && p.group_buy && offered(p) && programState(p.group_buy) === st);
  const first = (st, k) => { const ts = of(st).map((p) => Date.parse(p.group_buy[k])); return ts.length ? new Date(Math.min(...ts)).toISOString() : undefined; };
  return segs[2] === 'best-price' ? of(query.category) : { groupbuy_running: first('RUNNING', 'end_time'), groupbuy_incomming: first('INCOMING', 'start_time') };
}

// A seller's categories of its shop ("shop-categories", apart from the system's "categories"): made (POST categories with
// product_ids, which the seller's form always sends; without them it is a system category), listed (by-shop, my-shop, in
// their order), read, changed, sorted and deleted under categories/, each read with its products (product_ids, the seller's
// own) and their number; buyers read a shop's active ones (shop-explores/{shopId}/categories, all-categories) and the
// products of one (category-buyer/{id}/products).
function shopCategories(method, segs, body, me) {
  const withProducts = (c) => { const products = (c.product_ids || []).map((id) => coll('products').find((p) => p._id === id)).filter(Boolean).map(view);
    return { ...view(c), products, product_numbers: products.length }; };
  const ordered = (list) => list.slice().sort((a, b) => (+a.priority || 0) - (+b.priority || 0)).map(withProducts);
  const one = (id) => coll('shop-categories').find((x) => x._id === id);
  if (method === 'GET' && segs[0] === 'shop-explores' && /^(all-)?categories$/.test(segs[2] || '')) return ordered(coll('shop-categories').filter((c) => c.shop_id === segs[1] && c.is_active !== false));
  if (method === 'GET' && segs[0] === 'category-buyer' && segs[2] === 'products' && one(segs[1])) return withProducts(one(segs[1])).products;
  if (segs[0] !== 'categories') return undefined;
  const mine = () => coll('shop-categories').filter((c) => c._owner === need(me)._id);
  const own = (ids) => (ids || []).filter((id) => coll('products').some((p) => p._id === id && p._owner === me._id));
  if (method === 'GET' && /^(by|my)-shop$/.test(segs[1] || '')) return ordered(mine());
  if (method === 'POST' && segs.length === 1 && body.product_ids !== undefined) {
    return withProducts(keep('shop-categories', { ...body, product_ids: own(body.product_ids), shop_id: ownShop(me)._id, priority: body.priority ?? mine().length, _owner: me._id, updatedAt: now() }));
  }
  if (method === 'POST' && segs[1] === 'sort') { (body.category_ids || []).forEach((id, i) => { const c = mine().find((x) => x._id === id); if (c) c.priority = i; }); return null; }
  const c = segs.length === 2 && one(segs[1]);
  if (!c) return undefined;
  if (c._owner !== need(me)._id) throw new HttpError(404, 'Not found: categories ' + segs[1]);
  if (method === 'GET') return withProducts(c);
  if (method === 'PUT') { Object.assign(c, body, { product_ids: own(body.product_ids), priority: body.priority ?? c.priority, updatedAt: now() }); return withProducts(c); }
  if (method === 'DELETE') { store['shop-categories'] = coll('shop-categories').filter((x) => x !== c); return null; }
  return undefined;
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
// A seller's product tab (filter_type), with the precedence the app's product list gives them: a draft, hidden, rejected, then in or
// out of stock (its own quantity, else its variants').
function productTab(p) {
  const stock = p.quantity ?? (p.variants ? p.variants.reduce((n, v) => n + +(v.quantity || 0), 0) : null);
  return p.is_approved === 'draft' ? 'DRAFT' : !p.allow_to_sell ? 'HIDE' : p.is_approved === 'rejected' ? 'REJECTED'
    : stock > 0 ? 'STOCKING' : stock != null ? 'OUT_OF_STOCK' : 'ALL';
}
function filter(list, query, me) {
  for (const [k, v] of Object.entries(query)) {
    if (PAGING.has(k) || v === '') continue;
    if (k === 'excludeId') { list = list.filter((r) => r._id !== v); continue; } // all but that record (a product page's other products of its shop)
    if (k === 'has_allow_sell') { if (+v) list = list.filter((r) => r.allow_to_sell); continue; } // 1: only the products on sale (a collection's products)
    if (k === 'filter_type' && list.some((r) => 'allow_to_sell' in r)) { list = list.filter((r) => v === 'ALL' || productTab(r) === v); continue; } // product tabs
    if (k === 'filter_type' && /^(INCOMING|RUNNING|EXPIRED)$/.test(v)) { const t = Date.now() / 1000; list = list.filter((r) => (r.start_time > t ? 'INCOMING' : r.end_time < t ? 'EXPIRED' : 'RUNNING') === v); continue; } // banner tabs (times in seconds)
    if (k === 'filter_type' && list.some((r) => 'shipping_status' in r)) { list = list.filter((r) => String(r.shipping_status).startsWith(v.toLowerCase())); continue; } // order tabs: PENDING, CANCEL (canceling, canceled), RETURN...
    const bound = k.match(/^(.+)_(min|max)$/); // e.g. price_min, price_max: a bound on the number field price (0: no bound, as the app sends an unset one)
    if (bound && list.some((r) => bound[1] in r)) { if (+v) list = list.filter((r) => (bound[2] === 'min' ? +r[bound[1]] >= +v : +r[bound[1]] <= +v)); continue; }
    if (k === 'style') { list = list.filter((r) => v.split(',').some((n) => Object.values(r.style || {}).includes(n))); continue; } // the search filter's picked styles (names in the app's language): a product's style is its names in each (as the "styles" records)
    if (k === 'category' && list.some((r) => 'category_id' in r || 'category' in r)) { const ids = v.split(','); list = list.filter((r) => [r.category_id, r.category && r.category._id || r.category].some((c) => c && ids.includes(String(c)))); continue; } // the product filters' categories (one id or several joined by commas): a product's category_id, or its category (an id or a record)
    if (SEARCH.has(k)) list = list.filter((r) => (coll('users').includes(r) ? String(r.userName || '') : readable({ ...view(r), best_voucher: null })).toLowerCase().includes(v.toLowerCase())); // what a person reads (no emails, ids or field names; not a product's shop vouchers); a user by the name shown (userName)
    else if (list.some((r) => k in r)) list = list.filter((r) => String(r[k] && r[k]._id || r[k]) === v); // a reference kept as a record matches its id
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
  carry();
  caller = me;
  const segs = raw.filter((s, i) => !(PREFIX.test(s) && raw.slice(0, i).every((x) => PREFIX.test(x))));
  const isPublic = raw.includes('public') || port === PORTS.bank;

  if (segs[0] === 'auth') { const r = auth(method, segs[1], body, me); return send(res, port, 200, r.data, {}, r.message); }
  if (segs[0] === 'profile') {
    const r = profile(method, segs.slice(1).join('-').replace(/-update$/, ''), body, media, me, query);
    if (r !== undefined) return send(res, port, 200, r);
  }
  for (const r of [verify(method, segs, body, me, query), notices(method, segs, me, body), blocked(method, segs, me), referral(method, segs, body, me)]) if (r !== undefined) return send(res, port, 200, r);
  if (method === 'POST' && segs.join('/') === 'user/status') return send(res, port, 200, userStatus(body, me));
  if (method === 'GET' && segs.join('/') === 'products/valid-for-shop') return list(res, port, filter(coll('products').filter((p) => p._owner === need(me)._id && p.is_approved !== 'draft'), query, me), query); // what a banner, voucher or group buy may hold: the caller's own shop's products, no drafts (has_allow_sell 1: on sale)
  if (method === 'GET' && segs[0] === 'products' && segs[1] === 'shape-history') { // the size and weight of the caller's latest product in that category, {} when none
    const last = coll('products').filter((p) => p._owner === need(me)._id && p.category_id === segs[2] && p.weight).pop() || {};
    return send(res, port, 200, { weight: last.weight, width: last.width, length: last.length, height: last.height });
  }
  countSearch(method, segs, query);
  const ps = popularSearches(method, segs);
  if (ps !== undefined) return send(res, port, 200, ps);
  const sc = shopCategories(method, segs, body, me);
  if (Array.isArray(sc)) { const { data, extra } = page(sc, query); return send(res, port, 200, data, extra); } // in their order
  if (sc !== undefined) return send(res, port, 200, sc);
  const sg = shopGroupBuys(method, segs, query);
  if (Array.isArray(sg)) return list(res, port, sg, query);
  if (sg !== undefined) return send(res, port, 200, sg);
  const so = sellerOrders(method, segs, body, me, query, req.headers.host);
  if (Array.isArray(so)) return list(res, port, so, query);
  if (so !== undefined) return send(res, port, 200, so);
  if (method === 'PUT' && segs[0] === 'shops' && segs[1] === 'active') { // the seller switches a carrier of its shop on or off { is_active }
    const shop = ownShop(me); const m = shop._id && (shop.shipping_methods = carriers(shop)).find((x) => x.shipping_method_id === segs[2]);
    if (!m) throw new HttpError(404, 'Not found: shipping method ' + segs[2]);
    m.is_active = body.is_active === true;
    return send(res, port, 200, { is_active: m.is_active });
  }
  if (method === 'POST' && segs.join('/') === 'category/sellect-category') { // interests picked after sign-up, kept on the user
    Object.assign(need(me), { categoriesId: body.categoriesId, gender: body.gender, isInterestShowed: true, updatedAt: now() });
    return send(res, port, 200, null);
  }
  const fl = follows(method, segs, body, me);
  if (Array.isArray(fl)) return list(res, port, filter(fl, query, me), query);
  if (fl !== undefined) return send(res, port, 200, { isFollow: coll('follows').some((e) => e._owner === me._id && e.userId === body.userId) }, {}, fl); // the commerce client reads data.isFollow
  if (method === 'POST' && segs.join('/') === 'post/interact-post') return send(res, port, 200, interact(body, me));
  if (method === 'GET' && segs.join('/') === 'post/posts-of-shared') return list(res, port, coll('post').filter((r) => (r._sharedBy || []).includes(need(me)._id)), query);
  if (method === 'GET' && segs.join('/') === 'payment-methods/get-all' && query.is_group_buy === 'true') return list(res, port, coll('payment-methods').filter((m) => m.name_query !== 'CASH'), query); // a group buy is paid online
  if (method === 'GET' && segs[0] === 'post' && segs[2] === 'posts-liked') return list(res, port, coll('post').filter((r) => (r._likes || []).includes(segs[1])), query); // the posts that user liked
  if (method === 'PUT' && segs[0] === 'comment' && /^(un)?like$/.test(segs[2] || '')) return send(res, port, 200, view(mark('comment', segs[1], '_likes', me, segs[2] === 'like')));
  if (method === 'POST' && segs[0] === 'blogs' && segs[2] === 'bookmark') return send(res, port, 200, mark('blogs', segs[1], '_bookmarks', me, body.is_bookmark === true)._bookmarks.includes(me._id)); // the state kept
  if (method === 'POST' && segs[0] === 'product-explores' && segs[2] === 'toogleBookmark') return send(res, port, 200, view(mark('products', segs[1], '_bookmarks', need(me), !((coll('products').find((x) => x._id === segs[1]) || {})._bookmarks || []).includes(me._id)))); // the caller's like of a product, taken back by a second tap
  if (method === 'GET' && segs[0] === 'product-explores' && /^(all-seen|bookmarked)$/.test(segs[1])) { // the products the caller opened (newest first) or liked, those on sale
    const mine = !me ? [] : segs[1] === 'bookmarked' ? coll('products').filter((p) => (p._bookmarks || []).includes(me._id)) : (me._seen || []).map((id) => coll('products').find((p) => p._id === id)); // none signed out
    return list(res, port, mine.filter((p) => p && offered(p)), query);
  }
  if (method === 'POST' && segs.join('/') === 'notification/remove-device-push-token') { // the device's push token is dropped (kept by create-push-token)
    store['push-tokens'] = coll('push-tokens').filter((t) => !(t._owner === need(me)._id && t.deviceId === query.deviceId));
    return send(res, port, 200, null);
  }
  if (method === 'POST' && segs.join('/') === 'story/create-story') { // the caller's story gets the sent files
    need(me);
    let story = coll('story').find((x) => x._owner === me._id);
    if (!story) story = keep('story', { _owner: me._id, file: [] });
    story.file = story.file.concat(media);
    story.updatedAt = now();
    return send(res, port, 200, view(story));
  }
  if (method === 'GET' && segs[0] === 'story' && segs[1] === 'user' && segs[2]) { // a user's story: one record per user, its files
    const story = coll('story').find((x) => x._owner === segs[2]);
    if (!story) throw new HttpError(404, 'No story of this user');
    return send(res, port, 200, view(story));
  }
  if (method === 'GET' && segs.join('/') === 'user/history') { // the own profile's counts, from the caller's orders, reviews and saved vouchers (nothing here earns points)
    const orders = coll('orders').filter((o) => o._owner === need(me)._id);
    return send(res, port, 200, { accumulate_points: 0, total_vouchers: savedBy(me).length, total_orders: orders.length, total_reviews: coll('feedbacks').filter((f) => f._owner === me._id).length, total_groupbuys: orders.filter((o) => o.is_group_buy_order).length }); }
  if (method === 'GET' && segs.join('/') === 'home/search-user') { const owners = filter(coll('users'), { search: query.search || '' }, me); return list(res, port, coll('shops').filter((s) => owners.some((u) => u._id === s._owner)), query); } // the user search lists shops (rows show their owner): by the owner's shown name
  if (method === 'GET' && segs.join('/') === 'categories/shops') return list(res, port, filter(coll('shops').filter((s) => coll('categories').some((c) => c.type === 'shop_love' && refs(c, s._id))), query, me), query); // a shop_love system category's page (CategoryShopFragment): the shops such categories hold (their "shops"), by industry_type (its tabs)
  if (method === 'GET' && /^(categories\/by-system|group-buy\/categories)$/.test(segs.join('/'))) return list(res, port, coll('categories').filter((c) => (c.type || 'product') === 'product'), query); // the product categories (a seller's made or asked ones have no type): the product form's picker, the seller's product filter, best price's tabs; not the home's shop_love ones (a shop category)
  if (method === 'GET' && composed(res, port, segs, query, me)) return;
  const places = addresses(method, segs, body, me, query);
  if (places !== undefined) return send(res, port, 200, places);
  const paid = payments(method, segs, body, me);
  if (paid !== undefined) return send(res, port, 200, paid);
  const placed = placeOrder(method, segs, body, me);
  if (placed !== undefined) return send(res, port, 200, placed);
  const cart = carts(method, segs, body, me);
  if (cart !== undefined) return send(res, port, 200, cart);
  const order = buyerOrders(method, segs, body, me);
  if (order !== undefined) return send(res, port, 200, order);
  const sr = streamReports(method, segs, body, me);
  if (sr !== undefined) return send(res, port, 200, sr);
  const ch = chats(method, segs, body, me);
  if (Array.isArray(ch)) return list(res, port, ch, query);
  if (ch !== undefined) return send(res, port, 200, ch);
  const sv = savedVouchers(method, segs, me, query);
  if (sv !== undefined) return send(res, port, 200, sv);
  const rv = orderReviews(method, segs, body, me);
  if (rv !== undefined) return send(res, port, 200, rv);
  const st = shopStatistics(method, segs, me, query);
  if (st !== undefined) return send(res, port, 200, st);
  const tr = shopTrends(method, segs, me, query);
  if (Array.isArray(tr)) { const { data, extra } = page(tr, query); return send(res, port, 200, data, extra); } // in the order worked out
  if (tr !== undefined) return send(res, port, 200, tr);
  const gb = shopPrograms(method, segs, body, me, query);
  if (Array.isArray(gb)) return list(res, port, gb, query);
  if (gb !== undefined) return send(res, port, 200, gb);
  const rt = ratings(method, segs, query);
  if (rt !== undefined) return send(res, port, 200, rt.data, rt.extra);
  const fb = feedbacks(method, segs, body, me);
  if (Array.isArray(fb)) return list(res, port, fb, query);
  if (fb !== undefined) return send(res, port, 200, fb, {}, typeof fb === 'string' ? fb : undefined);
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
    if (segs.includes('orders-seller')) return ofMyShops(list, me); // a seller's orders are those naming one of the seller's shops
    if (OWNED.has(name) || segs.some((s) => /^(me|my|mine|by-shop)$|^my-|-my-/.test(s))) return list.filter((r) => r._owner === need(me)._id);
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
      if (tail[0]) body._action = tail[0]; // kept apart (hidden), e.g. block or report
      return create(res, port, name, body, media, me);
    }
    const { r } = found;
    if (method === 'GET' && found.name === 'banners' && tail[0] === 'shop-banner-products') { const { data, extra } = page((r.products || []).map((p) => coll('products').find((x) => x._id === p)).filter((p) => p && offered(p)), query); return send(res, port, 200, data, extra); } // a shop banner's products on sale, in its order
    if (method === 'GET' && tail.length) { // sub-list of another kind than the record, e.g. shop-explores/{id}/products (and shop-suggest-products), comment/{id}/replies
      const sub = Object.keys(store).find((n) => n !== found.name && tail[0].split('-').some((w) => w === n || w + 's' === n || n + 's' === w)) || found.name;
      const match = (x) => x !== r && (refs(x, id) || (found.name === 'shops' && r._owner && x._owner === r._owner));
      const shown = (x) => found.name !== 'shops' || (sub === 'products' ? offered(x) : sub !== 'vouchers' || listed(x)); // a shop's page (buyers') lists its approved products on sale (no drafts, pending, rejected or hidden ones) and its vouchers not ended or used up, nor set not to display
      return list(res, port, filter(coll(sub).filter(match).filter(shown), query, me), query);
    }
    if (method === 'GET' && segs[0] === 'product-explores' && me) me._seen = (me._seen || []).filter((x) => x !== id).concat(id); // a product page opened by the caller (all-seen)
    if (method === 'GET') return send(res, port, 200, { ...view(r), ...ownRead(found.name, r) });
    if (method === 'DELETE') {
      if (r._owner && me && r._owner !== me._id) throw new HttpError(403, 'Not yours');
      store[found.name] = store[found.name].filter((x) => x !== r);
      return send(res, port, 200, found.name === 'size-chart' || view(r)); // the app reads a removed size chart's answer as a Boolean
    }
    // POST/PUT/PATCH on a record: what the app sends is merged in (files by part name).
    if (found.name === 'post' && media.length) {
      const kept = (r.fileImage || []).filter((m) => (body.fileIds || []).includes(m._id));
      body.fileImage = kept.concat(media.filter((m) => /^image/.test(m.mimetype)));
      body.fileVideo = media.find((m) => /^video/.test(m.mimetype)) || r.fileVideo;
      delete body.file;
    }
    if (found.name === 'products' && r.is_approved === 'draft' && idAt === 0 && !tail.length) body.is_approved = 'pending'; // a draft saved as a product goes for approval
    if (found.name === 'banners' && /^(in-)?publish$/.test(tail[0] || '')) body.is_publish = tail[0] === 'publish'; // banners/{id}/publish or /in-publish (the body lacks is_publish)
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
  const lastSeg = segs[segs.length - 1] || '';
  if (method === 'PUT' || method === 'PATCH' || (method === 'POST' && /^(setting|update-)/.test(lastSeg))) { // no id: the caller's own record of this kind (settings and the like)
    let r = name === 'users' ? need(me) : coll(name).find((x) => x._owner === need(me)._id); // a user's own record is the user (no nameless record of it)
    if (!r) r = keep(name, { _owner: me._id });
    const field = (lastSeg.match(/^update-(\w+)$/) || [])[1]; // update-{field} with one value sets that field, e.g. shops/update-country { shop_country }
    if (field && Object.keys(body).length === 1) body = { [field]: Object.values(body)[0] };
    Object.assign(r, shape(body), { updatedAt: now() });
    return send(res, port, 200, view(r));
  }
  // POST: create. Queries that happen to be POSTs (preview, check, search) and reports of seen posts keep nothing.
  if (/^(preview|check-|search|get-|seen-)/.test(segs[segs.length - 1] || '')) return send(res, port, 200, body);
  if (name === 'users') name = rest[rest.length - 1] || 'follows'; // users are made only by register
  if (name === 'products') body.is_approved = lastSeg === 'create-draft' ? 'draft' : 'pending'; // the backend approves a new product (see carry)
  if (name === 'products' && !body.shop_id) body.shop_id = ownShop(me)._id; // of the seller's shop
  return create(res, port, name, body, media, me);
}
function create(res, port, name, body, media, me) {
  if (name === 'post' && body.typePost !== undefined) body.postType = String(body.typePost); // sent as typePost, read back as postType
  if (name === 'post' && media.length) { // the feed reads a post's files as fileImage / fileVideo
    body.fileImage = media.filter((m) => /^image/.test(m.mimetype));
    body.fileVideo = media.find((m) => /^video/.test(m.mimetype));
    delete body.file;
  }
  const record = keep(name, { ...shape(body), _owner: me && me._id, updatedAt: now() });
  if (name === 'seller-register' && me) me.isSellerSignup = true; // the request awaits the backend's approval
  const post = name === 'comment' && coll('post').find((x) => x._id === body.postId);
  if (post) notify(post._owner, me, 'COMMENT_POST', 'commented on your post', { postId: post._id, commentId: record._id, link: `bidu-app://post/${post._id}` });
  return send(res, port, 200, view(record));
}
// Keeps a new record of a kind under a fresh id pair and returns it.
function keep(name, fields) {
  const id = newId();
  const record = { ...fields, _id: id, id, createdAt: now() };
  coll(name).push(record);
  return record;
}
// orderBy best_sell: the records most named by orders first; populate: most named by records of any kind first; priority: by rank, 1 first.
function ranked(records, orderBy) {
  const names = orderBy === 'best_sell' ? ['orders'] : orderBy === 'populate' ? Object.keys(store).filter((n) => n !== 'views') : null;
  if (orderBy === 'priority') return records.sort((a, b) => a.priority - b.priority);
  if (!names) return records;
  const score = (r) => names.reduce((n, c) => n + coll(c).filter((x) => x !== r && JSON.stringify(x).includes(r._id)).length, 0);
  return records.map((r) => [score(r), r]).sort((a, b) => b[0] - a[0]).map((x) => x[1]);
}
function list(res, port, records, query) {
  const { data, extra } = page(ranked(records.slice().reverse(), query.orderBy), query); // newest first, unless orderBy ranks them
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
  socket.data.userId = user._id;
  next();
});
// Chat events act on the caller's rooms (see chats above); any other event goes to the other clients.
const CHAT_EVENTS = new Set(['room chat', 'private message', 'load more message', 'read last message', 'get user', 'comment']);
io.on('connection', (socket) => {
  const uid = socket.data.userId;
  const room = (d) => coll('chat-rooms').find((r) => r._id === (d || {}).roomId && r._users.includes(uid));
  const me = () => coll('users').find((u) => u._id === uid);
  socket.on('room chat', (d) => { const r = room(d); if (r) socket.emit(r._id, roomView(r, me(), true)); }); // answered on the event named after the room
  socket.on('private message', (d) => { // { idMessage, roomId, type, content }: kept, confirmed to the sender, sent to the room's other users
    const r = room(d);
    if (!r || !String(d.content || '').trim()) return socket.emit('success', { type: 'push message failed', message: { id: Number((d || {}).idMessage) } });
    const message = chatMessage(r, uid, d);
    socket.emit('success', { type: 'push message success', message });
    for (const s of io.of('/').sockets.values()) if (s !== socket && r._users.includes(s.data.userId)) s.emit('private message', { roomId: r._id, message });
  });
  socket.on('load more message', (d) => { // { roomId, indexLoadMore }: the messages before the one of that id
    const r = room(d);
    if (!r) return;
    const at = r._messages.findIndex((m) => String(m.id) === String(d.indexLoadMore));
    socket.emit('load more message', { roomId: r._id, data: at > 0 ? r._messages.slice(Math.max(0, at - 20), at) : [] });
  });
  socket.on('read last message', (d) => { const r = room(d); if (r) r._unread[uid] = 0; });
  socket.on('comment', (d) => { // a live stream comment { roomId, type, content }: to the other viewers with its sender
    if (String((d || {}).content || '').trim()) socket.broadcast.emit('comment', { roomId: d.roomId, message: { id: Date.now(), content: String(d.content), type: d.type || 'text', user: chatUser(uid), user_id: uid, created_at: Date.now() } });
  });
  socket.on('get user', (d) => { // answered on the event named after the user
    const u = coll('users').find((x) => x._id === (d || {}).userId);
    if (!u) return;
    const online = !!u.isOnline || [...io.of('/').sockets.values()].some((s) => s.data.userId === u._id);
    socket.emit(u._id, { user: { ...chatUser(u._id), email: u.email, gender: u.gender, lastActivityAt: u.lastActivityAt, is_online: online } });
  });
  socket.onAny((event, ...args) => { if (!CHAT_EVENTS.has(event)) socket.broadcast.emit(event, ...args); });
});
console.log(`socket stand-in on http://${HOST}:${PORTS.socket}/`);
