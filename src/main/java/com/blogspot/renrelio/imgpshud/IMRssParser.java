/*
 * Builds an IMChannelInfo from an RSS document as a SAX handler. startElement maps each known tag
 * name to a Tags constant and raises an in-flag, characters routes text to the channel or the
 * current item according to which flags are up, and endElement lowers the flag and finishes the
 * element. A channel element creates the IMChannelInfo, and each item inside it builds an
 * IMItemInfo that is added to channel.items only when its end tag arrives. Callers check
 * isFeedValid before getChannel, because the channel is null until a channel element starts. Both
 * element handlers throw SAXException when the thread is interrupted, which aborts the parse.
 */
package com.blogspot.renrelio.imgpshud;

import android.text.Html;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IMRssParser extends DefaultHandler {
	/**
	 * Tags are matched by exact, case-sensitive qName through Tags.valueOf. Any other name throws
	 * IllegalArgumentException, which both element handlers catch and ignore, so unknown or
	 * prefixed tags pass through without effect.
	 */
	enum Tags { rss, channel, item, title, description, enclosure, pubDate,
	image, url, source, language, copyright,
	managingEditor, webMaster, lastBuildDate, rating, author,
	comments, link };

	/**
	 * Each in-flag is set by an element's start tag and cleared by its end tag. characters tests
	 * them in a fixed order, title first, so only one branch takes a given chunk of text.
	 */
	private boolean inChannel = false;
	private boolean inItem = false;
	private boolean inTitle = false;
	private boolean inDescription = false;
	private boolean inPubDate = false;
	private boolean inImage = false;
	private boolean inImageUrl = false;
	private boolean inLink = false;
	private boolean inLanguage = false;
	private boolean inCopyright = false;
	private boolean inManagingEditor = false;
	private boolean inWebMaster = false;
	private boolean inLastBuildDate = false;
	private boolean inRating = false;
	private boolean inAuthor = false;
	private boolean inComments = false;
	/**
	 * Set when description text holds '<' or arrives in more than one chunk. endElement then
	 * strips markup with Html.fromHtml. It is reset at each description start.
	 */
	private boolean descHasMarkup = false;
	/**
	 * Both must be true for isFeedValid, so an rss element and a channel element must each have
	 * started.
	 */
	private boolean channelSeen = false;
	private boolean rssSeen = false;
	/**
	 * Created in startDocument, so the handlers rely on a real SAX parse that calls startDocument
	 * first. The English locale lets day and month names such as 'Tue, 10 Jun 2003 04:00:00 +0000'
	 * parse whatever the device language is.
	 */
	private SimpleDateFormat dateFormat;
	private IMChannelInfo channel;
	private IMChannelInfo.IMItemInfo currentItem;

	public boolean isFeedValid()
	{
		return rssSeen && channelSeen;
	}

	public IMChannelInfo getChannel()
	{
		return channel;
	}

	public IMRssParser()
	{
	}

	/**
	 * SAX may split one element's text across several calls, so titles, descriptions and urls
	 * are appended rather than replaced.
	 */
	public void characters(char[] ch, int start, int length) {
		String str = "";
		if (ch != null)
		{
			str = new String(ch, start, length);
		}
		// inTitle is never raised inside an image, so title text here belongs to the current item
		// when inside one and to the channel otherwise.
		if (inTitle)
		{
			if (inItem)
			{
				if (!inImage)
				{
					// Split text is joined, so the chunks 'Foo ' and 'Bar' give 'Foo Bar'. The
					// title must already be a non-null string for equals to work.
					if (currentItem.title.equals(""))
					{
						currentItem.title = str;
					}else{
						currentItem.title = currentItem.title.concat(str);
					}
				}
			}else{
				if (channel != null)
				{
					if (channel.title.equals(""))
					{
						channel.title = str;
					}else{
						channel.title = channel.title.concat(str);
					}
				}
			}
		}else if (inDescription)
		{
			// Markup inside a character-data section arrives as a single chunk.
			if (str.indexOf('<') >= 0)
			{
				descHasMarkup = true;
			}
			if (inItem)
			{
				if (currentItem.desc.equals(""))
				{
					currentItem.desc = str;
				}else{
					currentItem.desc = currentItem.desc.concat(str);
					// A second chunk also sets descHasMarkup, so a description that arrives in
					// pieces is always passed through Html.fromHtml at its end tag, even if no
					// piece held '<'.
					descHasMarkup = true;
				}
			}else{
				if (channel.desc.equals(""))
				{
					channel.desc = str;
				}else{
					channel.desc = channel.desc.concat(str);
					descHasMarkup = true;
				}
			}
		}else if (inPubDate)
		{
			try {
				// Each chunk is parsed on its own. When parsing fails the stack trace is printed
				// and the date is left unset.
				Date d = dateFormat.parse(str);
				if (inItem)
				{
					currentItem.setDate(d);
				}else{
					channel.setDate(d);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else if (inImageUrl)
		{
			// Only an image url inside the channel is kept. It is appended so that split text
			// joins.
			if (inChannel)
			{
				channel.imageUrl = channel.imageUrl.concat(str);
			}
		}else if (inLink)
		{
			if (inItem)
			{
				currentItem.link = currentItem.link.concat(str);
			}else if (inChannel)
			{
				channel.link = channel.link.concat(str);
			}
		}else if (inLanguage)
		{
			// Channel metadata fields take each chunk by assignment, so the last chunk of the
			// element's text is the one that stays.
			if (inChannel)
			{
				channel.language = str;
			}
		}else if(inCopyright)
		{
			if (inChannel)
			{
				channel.copyright = str;
			}
		}else if(inManagingEditor)
		{
			if (inChannel)
			{
				channel.managingEditor = str;
			}
		}else if(inWebMaster)
		{
			if (inChannel)
			{
				channel.webMaster = str;
			}
		}else if (inLastBuildDate)
		{
			if (inChannel)
			{
				channel.lastBuildDate = str;
			}
		}else if(inRating)
		{
			if (inChannel)
			{
				channel.rating = str;
			}
		}else if(inAuthor)
		{
			// author is assigned per chunk like the channel metadata, while comments below is
			// appended.
			if (inItem)
			{
				currentItem.author = str;
			}
		}else if (inComments)
		{
			if (inItem)
			{
				currentItem.comments = currentItem.comments.concat(str);
			}
		}
	}

	public void endDocument()
	{
	}

	/**
	 * Mirrors startElement. It clears the flag for the closing tag, and for item and description
	 * it finishes the object being built.
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (Thread.currentThread().isInterrupted())
		{
			throw new SAXException("Interrupted");
		}
		try
		{
			Tags tag = Tags.valueOf(qName);
			switch(tag)
			{
			case channel:
				inChannel = false;
				break;
			case item:
				// The inItem check skips an item that opened outside a channel, because
				// startElement built no object for it.
				if (inItem)
				{
					channel.items.add(currentItem);
					inItem = false;
				}
				break;
			case title:
				inTitle = false;
				break;
			case description:
				if (inItem)
				{
					// Html.fromHtml drops tags and decodes entities, so '<b>Hi</b> &amp; bye'
					// becomes 'Hi & bye'.
					if (descHasMarkup)
					{
						// descriptionのHTMLタグを除去
						currentItem.desc = Html.fromHtml(currentItem.desc).toString();
					}
				}else{
					if (descHasMarkup)
					{
						// descriptionのHTMLタグを除去
						channel.desc = Html.fromHtml(channel.desc).toString();
					}
				}
				inDescription = false;
				break;
			case pubDate:
				inPubDate = false;
				break;
			case image:
				inImage = false;
				break;
			case url:
				inImageUrl = false;
				break;
			case link:
				inLink = false;
				break;
			case language:
				inLanguage = false;
				break;
			case copyright:
				inCopyright = false;
				break;
			case managingEditor:
				inManagingEditor = false;
				break;
			case webMaster:
				inWebMaster = false;
				break;
			case lastBuildDate:
				inLastBuildDate = false;
				break;
			case rating:
				inRating = false;
				break;
			case author:
				inAuthor = false;
				break;
			case comments:
				inComments = false;
				break;
			}
		}catch(IllegalArgumentException e)
		{
		}
	}

	public void startDocument()
	{
		// A fresh format is made for each document, and the in-flags are cleared so a reused
		// parser starts outside every element.
		dateFormat = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss ZZZ", Locale.ENGLISH);
		rssSeen = false;
		inChannel = false;
		inItem = false;
		inTitle = false;
		inDescription = false;
		inPubDate = false;
		inImage = false;
		inImageUrl = false;
		inLink = false;
		inLanguage = false;
		inCopyright = false;
		inManagingEditor = false;
		inWebMaster = false;
		inLastBuildDate = false;
		inRating = false;
		inAuthor = false;
		inComments = false;
		descHasMarkup = false;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (Thread.currentThread().isInterrupted())
		{
			throw new SAXException("Interrupted");
		}
		// Yields on every start tag so that a long parse on a worker thread gives time to other
		// threads.
		Thread.yield();
		try
		{
			Tags tag = Tags.valueOf(qName);
			switch (tag)
			{
			case rss:
				rssSeen = true;
				break;
			case channel:
				// A nested channel aborts the parse. Otherwise each channel start replaces the
				// previous IMChannelInfo.
				if (inChannel)
				{
					throw new SAXException("channel inside channel");
				}
				channelSeen = true;
				inChannel = true;
				channel = new IMChannelInfo();
				break;
			case item:
				// Items outside a channel are ignored. New items start with nState 1 and checked.
				if (inChannel)
				{
					inItem = true;
					currentItem = channel.new IMItemInfo();
					currentItem.nState = 1;	// 初期状態
					currentItem.setChecked(true);
				}
				break;
			case title:
				if (!inImage)
				{
					inTitle = true;
				}
				break;
			case description:
				// An image's description is ignored so it does not run into the channel's own.
				if (!inImage)
				{
					inDescription = true;
					descHasMarkup = false;
				}
				break;
			case enclosure:
				if(inItem)
				{
					// Attributes.getValue returns null for an absent attribute, so url and type
					// may be null.
					currentItem.url = attributes.getValue("url");
					currentItem.type = attributes.getValue("type");
					// A missing or non-numeric length throws NumberFormatException, which is an
					// IllegalArgumentException. The catch swallows it, so length is then left unset.
					currentItem.length = Integer.parseInt(attributes.getValue("length"));
				}
				break;
			case pubDate:
				inPubDate = true;
				break;
			case image:
				// While inImage is set, title, description and link are not captured, and url is
				// the only image child whose text is read.
				inImage = true;
				break;
			case url:
				if(inImage)
				{
					inImageUrl = true;
				}
				break;
			case source:
				if(inItem)
				{
					// source and enclosure both write currentItem.url, so whichever comes later in
					// the item wins.
					currentItem.url = attributes.getValue("url");
				}
				break;
			case link:
				if (!inImage)
				{
					inLink = true;
				}
				break;
			case language:
				inLanguage = true;
				break;
			case copyright:
				inCopyright = true;
				break;
			case managingEditor:
				inManagingEditor = true;
				break;
			case webMaster:
				inWebMaster = true;
				break;
			case lastBuildDate:
				inLastBuildDate = true;
				break;
			case rating:
				inRating = true;
				break;
			case author:
				inAuthor = true;
				break;
			case comments:
				inComments = true;
				break;
			}
		}catch(IllegalArgumentException e)
		{
		}
	}
}
