/*
 * Holds the parts of one spot's detail response as public fields with no logic: the spot's data,
 * cover, point, activities, ticket groups, tour map, recommendations, child spots and comments.
 */
package com.braritor.bean;

import com.braritor.model.TicketGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点详情（SingleRequest）。
 */
public class AttractionsDetails {

      public AttractionPtd PointTourData;
      public String PhotoCover;
      public Points Point;
      public List<ActivityContent> Activity;
      public List<TicketGroup> Groups;
      public TourMap TourMap;
      public ArrayList<NewPlayRecommend> PRList;
      public List<Child> ChildData;
      public ArrayList<Recommend> RecommendDelicacy;
      public ArrayList<Recommend> RecommendHotel;
      public List<Comment> CommentList;
}
