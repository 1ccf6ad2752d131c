/*
 * A tree of read-only records for a hub screen. The top level holds center blocks and jump
 * buttons. Each center block carries its look (name, colors, icon, description) plus three lists:
 * sub-modules, quick news links and quick apps. A sub-module's type string says which of its four
 * lists (news, course banners, style banners, all apps) applies. Every field is private with a
 * getter only, and a list that was never filled stays null, so callers check before iterating.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 智慧园（getCreditCloud）数据：中心按钮与跳转按钮。
 */
public class ZhyBean implements INotProguard {
    /**
     * Getters return these lists themselves, so a caller that changes a returned list changes this
     * bean.
     */
    private List<CenterBean> center;
    private List<JumpButtonBean> jumpButton;

    public List<CenterBean> getCenter() {
        return center;
    }

    public List<JumpButtonBean> getJumpButton() {
        return jumpButton;
    }

    /**
     * A navigation button with a label, a target URL and an icon string.
     */
    public static class JumpButtonBean implements INotProguard {
        private String name;
        private String url;
        private String icon;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * One hub block. colors is a single string whose format is not parsed here.
     */
    public static class CenterBean implements INotProguard {
        private String name;
        private String colors;
        private String icon;
        private String description;
        /**
         * This list and the two below it are independent, and any of them may be null.
         */
        private List<SubModuleListBean> subModuleList;
        private List<QuickNewsBean> quickNews;
        private List<QuickAppsBean> quickApps;

        public String getName() {
            return name;
        }

        public String getColors() {
            return colors;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }

        public List<SubModuleListBean> getSubModuleList() {
            return subModuleList;
        }

        public List<QuickNewsBean> getQuickNews() {
            return quickNews;
        }

        public List<QuickAppsBean> getQuickApps() {
            return quickApps;
        }

        /**
         * A quick link made of a title and a URL.
         */
        public static class QuickNewsBean implements INotProguard {
            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * An app shortcut with an id, a name and an icon.
         */
        public static class QuickAppsBean implements INotProguard {
            private String id;
            private String name;
            private String icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * type: 1 办事大厅, 2 学生风采, 3 课程展示, 4 新闻。
         */
        public static class SubModuleListBean implements INotProguard {
            /**
             * Kept as a string, so comparisons against the documented codes must use string
             * equality, such as "1".equals(type), not ==.
             */
            private String type;
            private String name;
            private String icon;
            /**
             * These four lists match the four type codes, but the class does not enforce that only
             * the matching list is filled.
             */
            private List<NewsBean> news;
            private List<CourseBannerBean> courseBanner;
            private List<StyleBannerBean> styleBanner;
            private List<AllAppsBean> allApps;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public List<NewsBean> getNews() {
                return news;
            }

            public List<CourseBannerBean> getCourseBanner() {
                return courseBanner;
            }

            public List<StyleBannerBean> getStyleBanner() {
                return styleBanner;
            }

            public List<AllAppsBean> getAllApps() {
                return allApps;
            }

            public static class NewsBean implements INotProguard {
                private String name;
                private String url;
                /**
                 * The only numeric field in the tree. It is a long, so values beyond the int
                 * range, such as 1,700,000,000,000, still fit.
                 */
                private long create_time;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }

                public long getCreate_time() {
                    return create_time;
                }
            }

            public static class CourseBannerBean implements INotProguard {
                private String url;
                private String icon;

                public String getUrl() {
                    return url;
                }

                public String getIcon() {
                    return icon;
                }
            }

            /**
             * A banner entry that shows a person's name and department name beside its image and
             * link.
             */
            public static class StyleBannerBean implements INotProguard {
                private String url;
                private String icon;
                private String user_name;
                private String dept_name;

                public String getUrl() {
                    return url;
                }

                public String getIcon() {
                    return icon;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getDept_name() {
                    return dept_name;
                }
            }

            /**
             * Same shape as QuickAppsBean but a separate type, so a list of one cannot be assigned
             * to a variable of the other.
             */
            public static class AllAppsBean implements INotProguard {
                private String id;
                private String name;
                private String icon;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
