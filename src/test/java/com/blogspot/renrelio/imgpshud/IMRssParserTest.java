/*
 * Parses small RSS strings and checks what IMRssParser keeps: channel and item fields, text joined
 * with entities decoded and markup removed, pubDate values, and which documents count as feeds.
 * parse() builds a reader with namespace awareness off, installs a new IMRssParser as its content
 * handler and returns it once the whole document is read, so getChannel and isFeedValid see the
 * final state.
 */
package com.blogspot.renrelio.imgpshud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.time.Instant;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** IMRssParser's rules, with the SAX set-up IMMain's fetcher uses. */
@RunWith(RobolectricTestRunner.class)
public class IMRssParserTest {

    private static IMRssParser parse(String xml) throws Exception {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(false);
        // With namespace-prefixes true, the reader reports prefixed names and passes xmlns
        // declarations as ordinary attributes.
        spf.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        XMLReader xr = spf.newSAXParser().getXMLReader();
        IMRssParser parser = new IMRssParser();
        xr.setContentHandler(parser);
        // A parse error surfaces here as SAXException; invalidFeeds relies on that for nested
        // channels.
        xr.parse(new InputSource(new StringReader(xml)));
        return parser;
    }

    @Test
    public void channelFieldsAndItems() throws Exception {
        IMRssParser p = parse("<rss><channel><title>News</title><link>http://n.example/</link>"
                + "<description>Daily</description><language>en</language><copyright>(c) N</copyright>"
                + "<managingEditor>ed@n.example</managingEditor><webMaster>wm@n.example</webMaster>"
                + "<lastBuildDate>Mon</lastBuildDate><rating>PG</rating>"
                + "<image><url>http://n.example/logo.png</url><title>Logo</title><link>http://logo/</link></image>"
                + "<item><title>One</title><link>http://n.example/1</link><description>First</description>"
                + "<author>amy</author><comments>http://n.example/1#c</comments>"
                + "<enclosure url=\"http://n.example/1.mp3\" length=\"42\" type=\"audio/mpeg\"/></item>"
                + "<item><title>Two</title><enclosure url=\"http://e/2\" length=\"1\" type=\"t\"/>"
                + "<source url=\"http://s/2\">S</source></item>"
                + "</channel></rss>");
        // An rss root holding a channel counts as a valid feed.
        assertTrue(p.isFeedValid());
        IMChannelInfo c = p.getChannel();
        // The image's title and link don't leak into the channel's title and link, and only the
        // image url lands in imageUrl.
        assertEquals("News|http://n.example/|Daily|en|(c) N|ed@n.example|wm@n.example|Mon|PG|http://n.example/logo.png",
                String.join("|", c.title, c.link, c.desc, c.language, c.copyright, c.managingEditor,
                        c.webMaster, c.lastBuildDate, c.rating, c.imageUrl));
        assertEquals(2, c.items.size());
        IMChannelInfo.IMItemInfo one = c.items.get(0);
        assertEquals("One|http://n.example/1|First|amy|http://n.example/1#c|http://n.example/1.mp3|audio/mpeg",
                String.join("|", one.title, one.link, one.desc, one.author, one.comments, one.url, one.type));
        // length is the enclosure's length attribute read as a number.
        assertEquals(42, one.length);
        // The second item has both an enclosure and a source; url holds the source's url, the
        // later one in document order.
        assertEquals("http://s/2", c.items.get(1).url);
    }

    @Test
    public void splitTextIsJoinedAndMarkedUpDescriptionsStripped() throws Exception {
        // Entities can split an element's text across several characters() callbacks; the asserts
        // check that the pieces are joined.
        IMChannelInfo c = parse("<rss><channel><title>A &amp; B</title>"
                + "<item><title>Rock &amp; roll</title><description>&lt;b&gt;Bold&lt;/b&gt; news</description>"
                + "<link>http://n.example/?a=1&amp;b=2</link></item>"
                + "<item><description><![CDATA[<b>Bold</b> news]]></description></item>"
                + "</channel></rss>").getChannel();
        assertEquals("A & B", c.title);
        assertEquals("Rock & roll", c.items.get(0).title);
        // Escaped markup in a description is decoded to tags and then stripped, leaving "Bold
        // news".
        assertEquals("Bold news", c.items.get(0).desc);
        assertEquals("http://n.example/?a=1&b=2", c.items.get(0).link);
        // Markup inside CDATA is stripped the same way.
        assertEquals("Bold news", c.items.get(1).desc);
    }

    @Test
    public void pubDateParsedOrLeftUnset() throws Exception {
        IMChannelInfo c = parse("<rss><channel><pubDate>Tue, 10 Jun 2003 09:41:01 +0900</pubDate>"
                + "<item><pubDate>Tue, 10 Jun 2003 04:00:00 +0000</pubDate></item>"
                + "<item><pubDate>yesterday</pubDate></item></channel></rss>").getChannel();
        // The +0900 offset is applied: 09:41:01 in that zone is 00:41:01 UTC.
        assertEquals(Instant.parse("2003-06-10T00:41:01Z"), c.date.toInstant());
        assertEquals(Instant.parse("2003-06-10T04:00:00Z"), c.items.get(0).date.toInstant());
        // An unparseable pubDate leaves date null instead of failing the parse.
        assertNull(c.items.get(1).date);
    }

    @Test
    public void invalidFeeds() throws Exception {
        // The root is not rss, so the document is invalid even though it has a title.
        assertFalse(parse("<html><body><title>x</title></body></html>").isFeedValid());
        // An rss root without a channel is invalid.
        assertFalse(parse("<rss version=\"2.0\"></rss>").isFeedValid());
        // A channel under a root other than rss is invalid.
        assertFalse(parse("<feed><channel></channel></feed>").isFeedValid());
        try {
            // A channel nested in a channel throws SAXException instead of returning an invalid
            // parser.
            parse("<rss><channel><channel/></channel></rss>");
            fail("channel inside channel");
        } catch (SAXException expected) {
        }
    }
}
