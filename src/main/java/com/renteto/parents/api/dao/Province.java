package com.renteto.parents.api.dao;

import java.util.List;

/**
 * Tree form of assets/cities.json. Not an entity: its nodes are stored as flat City rows.
 */
public class Province extends City {
    public List<Level1City> child;

    public static class Level1City extends City {
        public List<Level2City> child;

        public static class Level2City extends City {
        }
    }
}
